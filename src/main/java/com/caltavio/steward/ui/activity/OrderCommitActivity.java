/*
 * Runs the order-entry screen for the current store, where products grouped by label and category
 * are added to a cart and passed on to checkout. A product list is fetched once and cached in
 * staticData, then sorted by category so each category forms one contiguous run, which the list
 * headers and category jumps rely on. Per-label line and category lists are built from it. The
 * cart lives in selectedOrderLineMap, keyed by product gid, and is restored from and written back
 * to the store's local OrderLine rows. Cart changes come from EventBus events and adapter
 * callbacks: updateShoppingCardUi recomputes the total and updateUi redraws the category and
 * product lists.
 */
package com.caltavio.steward.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.caltavio.steward.R;
import com.caltavio.steward.adapter.OrderCategoryAdapter;
import com.caltavio.steward.adapter.OrderLineRvAdapter;
import com.caltavio.steward.adapter.OrderSelectedAdapter;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.application.Constant;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.GetStoreSuccessEvent;
import com.caltavio.steward.event.OrderLineAddNumberEvent;
import com.caltavio.steward.event.OrderLineAlertQtyEvent;
import com.caltavio.steward.event.OrderResultEvent;
import com.caltavio.steward.logic.StoreLogic;
import com.caltavio.steward.model.Product;
import com.caltavio.steward.model.WarehouseStartTime;
import com.caltavio.steward.table.Category;
import com.caltavio.steward.table.Label;
import com.caltavio.steward.table.OrderLine;
import com.caltavio.steward.table.OrderLine_;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.ui.view.DividerDecoration;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.DeviceUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.LogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SnackbarUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.TextUtils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 下单详情
 */
@ContentViewId(R.layout.activity_order_commit)
public class OrderCommitActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;

    /**
     * Shows the credit already used today (mToday), while tvTodayUse below shows the allowance
     * still available (mAmount).
     */
    @Bind(R.id.tv_usable_limit)
    TextView tvUsableLimit;
    @Bind(R.id.tv_usable_today)
    TextView tvTodayUse;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.search_view)
    MaterialSearchView searchView;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    @Bind(R.id.rg_labels)
    RadioGroup rgLabels;
    @Bind(R.id.rootView)
    RelativeLayout rootView;
    @Bind(R.id.imgCart)
    ImageView imgCart;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvCost)
    TextView tvCost;
    @Bind(R.id.tvTips)
    TextView tvTips;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.typeRecyclerView)
    RecyclerView rvCategory;
    @Bind(R.id.itemListView)
    RecyclerView orderLineListView;

    /**
     * Cart sheet view, inflated in initView and used as the content of popupWindow in
     * showPopupWindow.
     */
    View bottomSheet;
    RelativeLayout rlSheet;
    RecyclerView rvSelected;
    @Bind(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;

    @Bind(R.id.btn_activities)
    Button mBtnActivities;
    @Bind(R.id.tv_activities_start_time)
    TextView mTvActivitiesStartTime;
    @Bind(R.id.layout_order_activities)
    RelativeLayout mLayoutActivities;
    @Bind(R.id.img_order_log)
    ImageView mImgOrderLog;

    /**
     * Shared by every instance because it is static. initData reuses it when it is non-empty
     * instead of fetching again, and a refresh of the all-products label replaces its contents.
     * The category sort in rxHandlerData reorders this very list in place.
     */
    public static List<Product> staticData;//临时数据
    /**
     * Lets the over-limit dialog in updateShoppingCardUi appear at most once per activity
     * instance.
     */
    private boolean isShowUsableLimit = false;

    /**
     * Gid of the label used for the first product fetch, for the list the search filters, and for
     * the refresh that replaces staticData wholesale.
     */
    public static final String ALL_PRODUCT_LABEL_GID = "100100000000000001";
    private String tagList = ALL_PRODUCT_LABEL_GID;//标签

    /**
     * Keyed by label gid, with one empty list per stored label created in initView. The builds add
     * only to labels that already have an entry here.
     */
    private Map<String, List<Category>> labelCategoryMap = new HashMap<>();
    private Map<String, List<OrderLine>> labelOrderLineMap = new HashMap<>();
    /**
     * Working lists for the selected label or the current search result. updateUi and the search
     * listener refill them in place, and the adapters and header decoration read them by position.
     */
    private List<Category> categoryList = new ArrayList<>();
    private List<OrderLine> orderLineList = new ArrayList<>();
    /**
     * The cart, mapping product gid to OrderLine in insertion order, so there is at most one line
     * per product. updateDB persists it.
     */
    private Map<String, OrderLine> selectedOrderLineMap = new LinkedHashMap<>();
    private List<Label> labelList;
    private Label selectedLabel;
    private OrderSelectedAdapter selectAdapter;
    private OrderLineRvAdapter orderLineAdapter;
    private OrderCategoryAdapter categoryAdapter;
    /**
     * Position of the all-products button in rgLabels; it stays 0 if no stored label has that gid.
     */
    private int allLabelIndex = 0;//全部标签的Index
    /**
     * Label gids in table order, used to test whether a gid in a product's label list is known.
     */
    private List<String> labelGidList = new LinkedList<>();
    /**
     * Cart total after penny2dollar, recomputed by updateShoppingCardUi and compared with the
     * store's credit in onSubmit.
     */
    private double amount;
    private double serviceAmount;

    /**
     * Progress dialog of the latest pull-to-refresh. While it is showing, rxHandlerData refuses to
     * start a build.
     */
    private SweetAlertDialog loadingDialog;
    /**
     * Every loading dialog opened here, dismissed together in onDestroy.
     */
    private List<Dialog> dialogList = new ArrayList<>();

    /**
     * Set from the first product request until its build ends. onRefresh returns early while it
     * is true, so two builds never fill the same label lists at once.
     */
    private boolean isHandlingData = false;//是否正在处理数据,后台耗时操作
    /**
     * Set only after a full build has restored the cart. Until then updateDB does nothing, because
     * the cart map is still empty and saving it would delete the store's saved lines.
     */
    private boolean isCartLoaded = false;

    /**
     * Time at which the latest build in rxHandlerData began.
     */
    private long startTime;

    /**
     * Start time from the warehouse request, substituted for the T placeholder in
     * ACTIVITIES_COMING.
     */
    private String mActivitiesStartTime = "";
    private final StringBuffer ACTIVITIES_COMING = new StringBuffer("仓库活动爆品 T 开抢");
    /**
     * Last credit figures from GetStoreSuccessEvent, kept so onResume can show them again; both
     * are 0 until that event arrives.
     */
    private double mToday = 0;
    private double mAmount = 0;

    /**
     * Dismisses the tracked dialogs so none outlives the window, stops event delivery, and saves
     * the cart one last time. The save does nothing if the cart never loaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Dialog dialog : dialogList) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        dialogList.clear();
        EventBus.getDefault().unregister(this);
        updateDB();
    }


    /**
     * Writes the cart as the store's whole set of OrderLine rows. Each line is stamped with its
     * product gid, product name and the current store gid, all rows for that store are deleted,
     * and the stamped lines are saved in bulk. An empty but loaded cart therefore leaves the store
     * with no rows.
     */
    private void updateDB() {
        if (!isCartLoaded) return;
        List<OrderLine> list = new LinkedList<>();
        Set<String> keySet = selectedOrderLineMap.keySet();
        for (String key : keySet) {
            OrderLine line = selectedOrderLineMap.get(key);
            line.setProduct_gid(line.getProduct().getGid());
            line.setProduct_name(line.getProduct().getName());
            line.setStore_gid(Store.getCurrentStore().getGid());
            list.add(line);
        }
        // 用已选商品替换当前门店的本地记录
        DatabaseUtils.remove(OrderLine.class, OrderLine_.store_gid, Store.getCurrentStore().getGid());
        // The bulk save is skipped for an empty list; the delete above has already done all the
        // work.
        if (!list.isEmpty()) {
            DatabaseUtils.bulkSave(OrderLine.class, list);
        }
    }


    /**
     * Registers for events, sets up the search view, builds one radio button per stored label, and
     * prepares the cart sheet with its clear action and adapter. The per-label maps created here
     * must exist before any product build, which looks labels up in them.
     */
    @Override
    protected void initView(int flags) {
        EventBus.getDefault().register(this);
        searchView.setHintTextColor(getResources().getColor(R.color.grayFont));
        searchView.setHint("商品名/助记码/商品编码");
        searchView.setTextColor(getResources().getColor(R.color.greenFont));

        mImgOrderLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(getActivity(), OrderQueryActivity.class);
            }
        });

        // A product tagged only with gids that are missing here is dropped from every label list.
        labelList = DatabaseUtils.findListAll(Label.class);
        for (Label label : labelList) {
            labelOrderLineMap.put(label.getGid(), new LinkedList<OrderLine>());
            labelCategoryMap.put(label.getGid(), new LinkedList<Category>());//new list
            labelGidList.add(label.getGid());
        }

        for (int i = 0; i < labelList.size(); i++) {
            Label label = labelList.get(i);
            RadioButton radioButton = ((RadioButton) View.inflate(this, R.layout.view_order_label_radiobutton, null));
            // Each button's id is its index in labelList, which lets onCheckedChanged map
            // checkedId straight back to a label with labelList.get.
            radioButton.setId(i);
            radioButton.setText(label.getName());
            radioButton.setTag(label);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            radioButton.setLayoutParams(lp);
            rgLabels.addView(radioButton);

            // Records the index of the all-products button, which the search uses to switch to it
            // and scroll it into view.
            if (label.getGid().equals(ALL_PRODUCT_LABEL_GID)) {
                allLabelIndex = i;
            }
        }

        // The first button starts checked and selectedLabel is set to match it. With no labels, no
        // button is checked and selectedLabel is left unset.
        if (rgLabels.getChildCount() != 0) {
            RadioButton radioButton = (RadioButton) rgLabels.getChildAt(0);
            radioButton.setChecked(true);
            selectedLabel = labelList.get(0);
        }
        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Inflated with attachToRoot false, so the decor view only supplies layout params; the
        // view is attached later as the popup content.
        bottomSheet = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_bottom_sheet,
                        (ViewGroup) getActivity().getWindow().getDecorView(), false);

        rvSelected = (RecyclerView) bottomSheet.findViewById(R.id.selectRecyclerView);
        rlSheet = (RelativeLayout) bottomSheet.findViewById(R.id.rl_sheet);
        rvSelected.setLayoutManager(new LinearLayoutManager(getActivity()));
        TextView clear = (TextView) bottomSheet.findViewById(R.id.clear);
        // After confirmation the cart map is emptied in place, both lists and the totals are
        // redrawn, and the popup closes. The database reflects this on the next updateDB call,
        // made from onResume, onDestroy or addToShoppingCard.
        clear.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                DialogUtils.showNormal(getActivity(), "提示", "确定清空所有商品？", "确定", "取消",
                        new DialogUtils.DialogListener() {
                            @Override
                            public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                                selectedOrderLineMap.clear();
                                updateUi();
                                updateShoppingCardUi();
                                popupWindow.dismiss();
                            }

                            @Override
                            public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
            }
        });

        // Created once over the cart map; updateShoppingCardUi and the popup's dismiss listener
        // notify it.
        selectAdapter = new OrderSelectedAdapter(this, selectedOrderLineMap);
        rvSelected.setAdapter(selectAdapter);

        srlRefresh.setColorSchemeColors(Constant.CHART_COLOR_ARRAY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StoreLogic.getStore();
        // Saves the loaded cart on every return to this screen, so changes made while another screen was
        // open are written to the database.
        updateDB();
        // Redisplays the credit figures cached by the last GetStoreSuccessEvent, since the views
        // may have been recreated or the values changed while the screen was away.
        tvUsableLimit.setText("今日已用额度:" + mToday + "元");
        tvTodayUse.setText("允许订货额度:" + mAmount + "元");
    }

    /**
     * Starts the warehouse promotion request, then restores the saved cart and builds the product
     * lists. It builds from staticData when that already holds products and from the network
     * otherwise. Every request failure clears isHandlingData so that pull-to-refresh becomes
     * usable again. A successful but empty result shows a message and builds nothing, which leaves
     * isCartLoaded false.
     */
    @Override
    protected void initData() {
        initActivitiesData();

        if (isFinishing()) return;
        //combine data start
        final SweetAlertDialog dialog = DialogUtils.showProgress(this, "获取商品");
        // Tracked so onDestroy can dismiss it if the activity ends while loading.
        dialogList.add(dialog);

        //取本地数据库数据
        List<OrderLine> savedOrderLineList = DatabaseUtils
                .query(OrderLine.class,
                        OrderLine_.store_gid,
                        Store.getCurrentStore().getGid());
        // Saved lines are copied and keyed by product gid. The build removes each one it matches,
        // so any entry left afterwards belongs to a product no longer in the list.
        final Map<String, OrderLine> savedOrderLineMap = new LinkedHashMap<>();
        for (OrderLine line : savedOrderLineList) {
            savedOrderLineMap.put(line.getProduct_gid(), line.copy());
        }
        //combine data end

        isHandlingData = true;
        // isHandlingData, set just above, stays true until the build completes or a request fails,
        // which keeps onRefresh from starting a second build.
        if (staticData == null || staticData.isEmpty()) {
            Call<BaseResult<List<Product>>> call = ApiClient.getApi().getProductByTag(tagList);
            call.enqueue(new ApiCallback<BaseResult<List<Product>>>(getClass()) {
                @Override
                public void success(Call<BaseResult<List<Product>>> call, Response<BaseResult<List<Product>>> response, BaseResult<List<Product>> result) {
                    if (result.isSuccess()) {
                        if (result.getBody().size() == 0) {
                            SnackbarUtils.showError(tvCost, "未查询到数据");
                            dialog.dismiss();
                            isHandlingData = false;
                        }
                        else {
                            // Cached before the build, so later openings of this screen skip the
                            // request.
                            staticData = result.getBody();
                            rxHandlerData(result.getBody(), savedOrderLineMap, dialog);
                        }
                    }
                    else {
                        isHandlingData = false;
                        DialogUtils.changeToApiError(dialog, result);
                    }
                }

                @Override
                public void error(Call<BaseResult<List<Product>>> call, Response<BaseResult<List<Product>>> response) {
                    isHandlingData = false;
                    DialogUtils.changeToError(dialog, response);
                }

                @Override
                public void failure(Call<BaseResult<List<Product>>> call, Throwable t) {
                    isHandlingData = false;
                    DialogUtils.changeToFailure(dialog, t);
                }
            });
        }
        else {
            rxHandlerData(staticData, savedOrderLineMap, dialog);
        }
    }

    /**
     * Builds every label's line and category lists from a product list and restores the saved
     * cart. Sorting runs on an io thread; each product is then handled on the main thread, and
     * onCompleted redraws the screen and marks the cart loaded. If a refresh dialog is showing,
     * the build is skipped and the caller's dialog closed, so the two builds never fill the same
     * lists together.
     */
    private synchronized void rxHandlerData(final List<Product> result,
                                            final Map<String, OrderLine> savedOrderLineMap,
                                            final SweetAlertDialog dialog) {
        isHandlingData = true;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }

        startTime = System.currentTimeMillis();

        Observable.just(result)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<Product>, Observable<Product>>() {
                    @Override
                    public Observable<Product> call(List<Product> products) {
                        // Sorting by category gid makes the products of one category contiguous;
                        // startsNewGroup, the header drawing and the category jumps all depend on
                        // this order.
                        Collections.sort(products, new Comparator<Product>() {
                            @Override
                            public int compare(Product lhs, Product rhs) {
                                if (lhs.getFK_category_gid() == null) {
                                    Log.e("name", lhs.getName());
                                }
                                return lhs.getFK_category_gid()
                                        .compareTo(rhs.getFK_category_gid());
                            }
                        });
                        return Observable.from(products);
                    }
                })
                // The lines, categories and cart are filled on the main thread, which also reads
                // them.
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Product, Void>() {
                    @Override
                    public Void call(Product product) {
                        Product copyProduct = product.copy();

                        copyProduct.setUom(Uom.getGidMap().get(copyProduct.getFK_uom_gid()));

                        // FK_label_gid is a comma-separated list. Example: for "A,,B" with only A
                        // known, one line is built for label A, while the empty piece and the
                        // unknown B are skipped. A product tagged with two known labels gets a
                        // separate OrderLine in each.
                        String[] labelGidArray = copyProduct.getFK_label_gid().split(",");
                        for (String labelGid : labelGidArray) {
                            if (!TextUtils.isEmpty(labelGid) && labelGidList.contains(labelGid)) {
                                OrderLine orderLine = new OrderLine();
                                Category ca = Category.getGidMap().get(copyProduct.getFK_category_gid());

                                // A category is added to a label the first time one of its
                                // products appears there. Because the products arrive sorted, each
                                // label's category list follows category gid order.
                                List<Category> categorys = labelCategoryMap.get(labelGid);
                                if (categorys != null) {
                                    boolean has = false;
                                    for (Category category : categorys) {
                                        if (category.getGid().equals(
                                                copyProduct.getFK_category_gid())) {
                                            has = true;
                                        }
                                    }
                                    if (!has) {
                                        categorys.add(ca);
                                    }
                                    labelCategoryMap.put(labelGid, categorys);
                                }

                                orderLine.setCategory(ca.getName());//cate 名字
                                // The category id stored on the line is the hash code of the
                                // category gid, not a position.
                                orderLine.setCategoryId(ca.getGid().hashCode());//cate hashcode
                                orderLine.setProduct(copyProduct);
                                labelOrderLineMap.get(labelGid).add(orderLine);
                            }
                        }


                        //本地保存的已选商品，取出后放回已选列表
                        OrderLine savedOrderLine = savedOrderLineMap.remove(copyProduct.getGid());
                        // A restored cart line is given the newly built product, so its price and
                        // name come from this list rather than from the saved row.
                        if (savedOrderLine != null) {
                            savedOrderLine.setProduct(copyProduct);
                            selectedOrderLineMap.put(copyProduct.getGid(), savedOrderLine);
                        }
                        // The map step works only through side effects, so null is emitted for
                        // each product.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        //将其他商品本地储存清空
                        if (!savedOrderLineMap.isEmpty()) {
                            // Saved lines whose products are gone are listed by name in a dialog
                            // and dropped. Since the cart never received them, the next updateDB
                            // also deletes them from the table.
                            StringBuilder sb = new StringBuilder();
                            Set<String> keySet = savedOrderLineMap.keySet();
                            for (String key : keySet) {
                                sb.append(savedOrderLineMap.get(key).getProduct_name())
                                        .append("\n");
                            }
                            savedOrderLineMap.clear();
                            DialogUtils.showError(getActivity(), "已移除商品", sb.toString(), "确定", null, null);
                        }

                        updateUi();
                        updateShoppingCardUi();

                        // From here on updateDB may write the cart back.
                        isCartLoaded = true;
                        isHandlingData = false;
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // isCartLoaded stays false on error, so the saved rows are not overwritten by
                    // a partial cart.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        DialogUtils.changeToFailure(dialog, e);
                        isHandlingData = false;
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }


    /**
     * When a promotion exists and the formatted text is present, shows the start time and opens
     * the warehouse order screen on click. Otherwise it shows the no-activity text and button
     * label, and a click only shows a toast.
     */
    private void initActivitiesView(boolean isExists_promotion) {
        final Spannable startTime = getActivitiesStartTime();
        if (isExists_promotion && startTime != null && !startTime.equals("")) {
            //设置开始时间
            mTvActivitiesStartTime.setText(startTime);
            //点击立即抢购
            mBtnActivities.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.startActivity(getActivity(), WarehouseOrderActivity.class);
                }
            });
        }
        else {
            //活动不存在
            mTvActivitiesStartTime.setText("仓库活动暂无商品");
            mBtnActivities.setText("暂无活动");
            mBtnActivities.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SuperToastUtils.showError("暂无活动，敬请期待");
                }
            });
        }
    }

    /**
     * A reply reaches initActivitiesView only through success; any error or failure hides the
     * whole promotion area instead.
     */
    private void initActivitiesData() {
        Call<BaseResult<WarehouseStartTime>> call = ApiClient.getApi().getWarehouseStartTime();
        call.enqueue(new ApiCallback<BaseResult<WarehouseStartTime>>(getActivity().getClass()) {
            @Override
            public void success(Call<BaseResult<WarehouseStartTime>> call, Response<BaseResult<WarehouseStartTime>> response, BaseResult<WarehouseStartTime> result) {
                mActivitiesStartTime = result.getBody().getStart_time();
                initActivitiesView(result.getBody().isExists_promotion());
            }

            @Override
            public void error(Call<BaseResult<WarehouseStartTime>> call, Response<BaseResult<WarehouseStartTime>> response) {
                mLayoutActivities.setVisibility(View.GONE);
            }

            @Override
            public void failure(Call<BaseResult<WarehouseStartTime>> call, Throwable t) {
                mLayoutActivities.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Replaces the T placeholder in the shared buffer with mActivitiesStartTime and colours just
     * the inserted text. Example: with "10:00", T sits at index 7, so the span covers indexes 7 to
     * 12.
     */
    private Spannable getActivitiesStartTime() {
        int index = ACTIVITIES_COMING.indexOf("T");
        ACTIVITIES_COMING.replace(index, index + 1, mActivitiesStartTime);
        String startTime = ACTIVITIES_COMING.toString();
        Spannable spannable = new SpannableString(startTime);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#f05050")), index, index + mActivitiesStartTime.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    private PopupWindow popupWindow;
    private boolean popupWindowIsShowOnBottom;

    /**
     * Hooks up label switching, the cart bar, popup dismissal on layout changes, pull-to-refresh,
     * submit and search.
     */
    @Override
    protected void addViewListener() {
        rgLabels.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                    // checkedId is the index assigned in initView, so
                                                    // the new label is found by position and both lists
                                                    // are rebuilt for it.
                                                    selectedLabel = labelList.get(checkedId);
                                                    updateUi();
                                                }
                                            }
        );
        bottom.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens the cart screen with the cart values passed as an ArrayList under a fixed
                // key; an empty cart only shows a message.
                if (!selectedOrderLineMap.isEmpty()) {
                    ArrayList<OrderLine> list = TextUtils.mapValuesToList(selectedOrderLineMap);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ShoppingCardActivity.DATA_KEY", list);
                    ActivityUtils.startActivity(getActivity(),
                            ShoppingCardActivity.class, bundle);
                }
                else {
                    SnackbarUtils.showError(v, "请先选择商品");
                }
            }
        });


        final DisplayMetrics displayMetrics = DeviceUtils.getDisplayMetrics(getActivity());
        final int statusBarHeight = DeviceUtils.getStatusBarHeight(getActivity());
        bottom.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Inside this listener, bottom is the int parameter, not the bar view. The content
                // height is the display height minus the action bar and status bar, for example
                // 1920 - 168 - 72 = 1680 px. A popup not shown at the screen bottom is then
                // dismissed once the bar's previous bottom edge was above 1580 px.
                int rootViewHeight = displayMetrics.heightPixels - getSupportActionBar().getHeight() - statusBarHeight;

                if (oldBottom < rootViewHeight - 100 && popupWindow != null && popupWindow.isShowing() && !popupWindowIsShowOnBottom) {
                    popupWindow.dismiss();
                }

                // Stores the bar's old and new distance from the content bottom, but only when the
                // bottom edge actually moved.
                if (bottom != oldBottom) {
                    bottomLayoutOldBottom = rootViewHeight - oldBottom;
                    bottomLayoutNewBottom = rootViewHeight - bottom;
                }
            }
        });

        srlRefresh.setOnRefreshListener(this);
        // Submit goes through BaseOnClickListener like the other buttons here.
        tvSubmit.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                onSubmit(v);
            }
        });

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Checking the all-products button fires the group's check listener, which sets
                // selectedLabel to that label and runs updateUi before the search replaces the
                // line list. The scroll offset assumes every button is as wide as this one.
                if (!selectedLabel.getGid().equals(ALL_PRODUCT_LABEL_GID)) {
                    //选择到“全部”label
                    RadioButton rbAll = (RadioButton) rgLabels.getChildAt(allLabelIndex);
                    rbAll.setChecked(true);
                    horizontalScrollView.scrollTo(rbAll.getWidth() * allLabelIndex, 0);
                }
                // A line matches on memory code ignoring case, otherwise on barcode, otherwise on
                // name, and the else-if chain adds it only once. An empty query matches every
                // line.
                List<OrderLine> searchList = new LinkedList<OrderLine>();
                List<OrderLine> allList = labelOrderLineMap.get(ALL_PRODUCT_LABEL_GID);

                for (int i = 0; i < allList.size(); ++i) {
                    Product product = allList.get(i).getProduct();

                    if (product.getMemory_code().toUpperCase().contains(newText.toUpperCase())) {
                        searchList.add(allList.get(i));
                    }
                    else if (product.getBarcode().contains(newText)) {
                        searchList.add(allList.get(i));
                    }
                    else if (product.getName().contains(newText)) {
                        searchList.add(allList.get(i));
                    }
                }

                //category update
                categoryList.clear();
                // Categories come from the selected label, which by this point is the all-products
                // label, so the category list is the full one while the line list holds only the
                // matches.
                categoryList.addAll(labelCategoryMap.get(selectedLabel.getGid()));
                if (categoryAdapter == null) {
                    categoryAdapter = new OrderCategoryAdapter(OrderCommitActivity.this, categoryList);
                    rvCategory.setAdapter(categoryAdapter);
                    rvCategory.addItemDecoration(new DividerDecoration(getActivity()));
                }
                else {
                    if (categoryList == null) {
                        return true;
                    }
                    categoryAdapter.notifyDataSetChanged();
                }
                //product update
                orderLineList.clear();
                // The search result replaces the working line list in place, then initRv redraws
                // it and the view jumps to the first category.
                orderLineList.addAll(searchList);

                initRv();
                if (!categoryList.isEmpty()) {
                    onCategoryClick(categoryList.get(0), 0);
                }
                return true;
            }
        });
    }

    private LinearLayoutManager mLayoutManager;
    private LinearSmoothScroller mSmoothScroller;

    /**
     * On the first call, creates the product adapter, layout manager, smooth scroller, header
     * decoration and scroll sync. Later calls only notify the adapter, because adding the
     * decoration or listener again would stack another copy of it.
     */
    private void initRv() {
        if (orderLineAdapter == null) {
            //产品
            orderLineAdapter = new OrderLineRvAdapter(this, orderLineList, R.layout.item_order);
            orderLineListView.setAdapter(orderLineAdapter);

            mLayoutManager = new LinearLayoutManager(getActivity());
            // The scroller snaps its target to the top of the list, so a category jump places that
            // category's first product right under the pinned header.
            mSmoothScroller = new LinearSmoothScroller(getActivity()) {
                @Override
                protected int getVerticalSnapPreference() {

                    // used to determine how we want to scroll and based on that
                    // it decides where to snap. Returning
                    // SNAP_TO_START arranges the targetView on the top of the
                    // recyclerView

                    return SNAP_TO_START;
                }

                @Override
                public PointF computeScrollVectorForPosition(
                        int targetPosition) {

                    // This is similar to LinearLayoutManager's
                    // implementation of this method
                    return mLayoutManager.computeScrollVectorForPosition(targetPosition);
                }
            };


            orderLineListView.setLayoutManager(mLayoutManager);
            // Header height: 25 dp converted to px. This gap is reserved above each group's first
            // item and is also the height of the pinned header.
            final int mOffsetSize = DeviceUtils.dip2px(getActivity(), 25);

            orderLineListView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Only the first item of a category gets the top gap that its header is drawn
                    // in.
                    int position = parent.getChildAdapterPosition(view);
                    if (startsNewGroup(position)) {
                        outRect.set(0, mOffsetSize, 0, 0);
                    }
                }

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                    final int itemSum = parent.getChildCount();
                    final int itemLeft = parent.getPaddingLeft();
                    final int itemRight = parent.getWidth() - parent.getPaddingRight();
                    int itemTop;
                    int itemBottom;

                    Paint titlePaint = new Paint();
                    titlePaint.setColor(Color.parseColor("#c1c1c1"));

                    Paint textPaint = new Paint();
                    textPaint.setColor(Color.parseColor("#FFFFFFFF"));
                    textPaint.setAntiAlias(true);
                    textPaint.setTextSize(DeviceUtils.dip2px(getActivity(), 12));

                    Paint linePaint = new Paint();
                    linePaint.setColor(Color.parseColor("#dddddd"));
                    Paint intervalPaint = new Paint();
                    intervalPaint.setColor(Color.parseColor("#eeeeee"));
                    // For each visible group start, draws the grey band in the gap above the item,
                    // the category title with its baseline a third of the header height above the
                    // band's bottom, and a divider line.
                    for (int i = 0; i < itemSum; i++) {
                        View childView = parent.getChildAt(i);
                        int position = parent.getChildAdapterPosition(childView);
                        RecyclerView.LayoutParams childParams = ((RecyclerView.LayoutParams) childView.getLayoutParams());
                        itemTop = childView.getTop() - childParams.topMargin - mOffsetSize;
                        itemBottom = childView.getTop() - childParams.topMargin;
                        if (startsNewGroup(position)) {
                            c.drawRect(itemLeft, itemTop, itemRight, itemBottom, titlePaint);
                            c.drawText(orderLineList.get(position).getCategory(), itemLeft + 15, itemBottom - mOffsetSize / 3, textPaint);
                            c.drawLine(itemLeft, itemBottom - DeviceUtils.dip2px(getActivity(), 1), itemRight, itemBottom, linePaint);
                            c.drawRect(itemLeft, itemTop, itemRight, itemTop, intervalPaint);
                        }
                    }
                }

                @Override
                public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDrawOver(c, parent, state);
                    final int itemLeft = parent.getPaddingLeft();
                    final int itemRight = parent.getWidth() - parent.getPaddingRight();
                    int itemTop = parent.getPaddingTop();
                    int itemBottom = itemTop + mOffsetSize;
                    Paint titlePaint = new Paint();
                    titlePaint.setColor(Color.parseColor("#c1c1c1"));
                    Paint textPaint = new Paint();
                    textPaint.setColor(Color.parseColor("#FFFFFFFF"));
                    textPaint.setAntiAlias(true);
                    textPaint.setTextSize(DeviceUtils.dip2px(getActivity(), 12));
                    Paint linePaint = new Paint();
                    linePaint.setColor(Color.parseColor("#dddddd"));

                    Paint intervalPaint = new Paint();
                    intervalPaint.setColor(Color.parseColor("#eeeeee"));

                    // Pinned header for the category of the first visible item. When the next item
                    // starts a new group, the header's bottom follows this item's bottom, so the
                    // incoming header pushes it up. Example: with a 75 px header and the item's
                    // bottom at 40 px, it is drawn from -35 to 40 px. At position 0 it stays fully
                    // at the top.
                    int position = ((LinearLayoutManager) (parent.getLayoutManager())).findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder parentViewHolder = parent.findViewHolderForLayoutPosition(position);
                    if (null != parentViewHolder) {
                        View childView = parentViewHolder.itemView;
                        if (startsNewGroup(position + 1) && position != 0) {
                            itemBottom = Math.min(childView.getBottom(), itemBottom);
                            itemTop = itemBottom - mOffsetSize;
                        }
                        c.drawRect(itemLeft, itemTop, itemRight, itemBottom, titlePaint);
                        c.drawText(orderLineList.get(position).getCategory(), itemLeft + 15, itemBottom - mOffsetSize / 3,
                                textPaint);
                        c.drawLine(itemLeft, itemBottom - DeviceUtils.dip2px(getActivity(), 1), itemRight, itemBottom, linePaint);

                        c.drawRect(itemLeft, itemTop, itemRight, itemTop, intervalPaint);

                    }
                }


            });

            orderLineListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Highlights the category of the top fully visible item when it differs from
                    // the current one. An index of -1, when no item is fully visible, is ignored.
                    int currentIndex = ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findFirstCompletelyVisibleItemPosition();
                    Log.e("HERE", "getItemOffsets: " + currentIndex);
                    if (!isOutOfRangeOrSelected(currentIndex)) selectLabel(currentIndex);
                }
            });
        }
        else {
            orderLineAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断当前position的item的父类(tag)，是否和前一个的父类不一样
     */
    private boolean startsNewGroup(int position) {
        // Returns true for position 0 and for each position whose category gid differs from the
        // previous one, and false outside the list. Example: categories A, A, B give true, false,
        // true.
        if (position >= orderLineList.size() || position < 0) {
            return false;
        }
        if (position > 0 && orderLineList.get(position)
                .getProduct().getFK_category_gid()
                .equals(orderLineList.get(position - 1)
                        .getProduct().getFK_category_gid())) {
            return false;
        }
        else {
            return true;
        }
    }

    private boolean isOutOfRangeOrSelected(int currentIndex) {
        boolean isSame;
        // An out-of-range index counts as already selected, so the scroll listener makes no change
        // for it.
        if (currentIndex < 0 || currentIndex >= orderLineList.size()) {
            isSame = true;
        }
        else {
            //这时候的OrderLine即为最上端显示的
            OrderLine currentOrderLine = orderLineList.get(currentIndex);
            isSame = currentOrderLine.getProduct().getFK_category_gid()
                    .equals(categoryAdapter.getSelectCategoryGid());
        }
        return isSame;
    }

    /**
     * 更新选择的标签过度动画
     */
    private void selectLabel(int currentIndex) {
        // Marks the item's category in the category list, redraws it and scrolls it into view; if
        // the category is not in categoryList, position 0 is used.
        OrderLine bean = orderLineList.get(currentIndex);
        categoryAdapter.setSelectCategoryGid(bean.getProduct().getFK_category_gid());
        categoryAdapter.notifyDataSetChanged();
        rvCategory.smoothScrollToPosition(getSelectedCategoryPosition(bean.getProduct().getFK_category_gid()));


    }

    /**
     * Distances of the bar's old and new bottom edge from the content bottom, written by the
     * layout listener in addViewListener.
     */
    public int bottomLayoutOldBottom;


    public int bottomLayoutNewBottom;

    /**
     * An empty cart only gets a message. For a franchise store whose converted credit is below
     * amount, a dialog offers a recharge or a return to the cart screen; otherwise the cart goes
     * to OrderDetailsActivity2. Example: a credit that converts to 500.0 against an amount of
     * 620.5 shows the dialog.
     */
    private void onSubmit(View v) {
        if (selectedOrderLineMap.isEmpty()) {
            SnackbarUtils.showError(v, "请先选择商品");
        }
        else {
            Store store = Store.getCurrentStore();
            double currentLimit = MathUtils.penny2dollar(store.getCurrent_credit_amount());
            boolean flag = currentLimit < amount && Store.currentStoreIsFranchise();          //当前门店是加盟&&可用额度小于订单金额 才有下面两个按钮
            if (flag) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("可用额度：")
                        .append(currentLimit)
                        .append("元\n");
                stringBuilder.append("订货金额：")
                        .append(amount)
                        .append("元");
                DialogUtils.showError(getActivity(), "额度不足", stringBuilder.toString(), "去充值", "修改商品"//有充值 有修改
                        , new DialogUtils.DialogListener() {
                            @Override
                            public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                ActivityUtils.startActivity(getActivity(),
                                        LimitDepositActivity.class);
                            }

                            @Override
                            public void onClickCancel(SweetAlertDialog sweetAlertDialog) {
                                ArrayList<OrderLine> list = TextUtils.mapValuesToList(selectedOrderLineMap);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ShoppingCardActivity.DATA_KEY", list);
                                ActivityUtils.startActivity(getActivity(),
                                        ShoppingCardActivity.class, bundle);
                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
            }
            else {
                ArrayList<OrderLine> list = TextUtils.mapValuesToList(selectedOrderLineMap);
                Bundle bundle = new Bundle();
                bundle.putSerializable("OrderDetailsActivity.DATA_KEY_ORDER_LIST", list);

                ActivityUtils.startActivity(getActivity(), OrderDetailsActivity2.class, bundle);
            }
        }
    }

    /**
     * Binds the search view to the toolbar's search action so it can open and close from the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_commit, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        return true;
    }

    /**
     * Back closes an open search first and leaves the screen only on the next press.
     */
    @Override
    public void onBackPressed() {
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the cart sheet in a popup that is 50 dp plus 36 dp per cart line tall (3 lines give
     * 158 dp) and as wide as the screen. It is centred on the bar and placed directly above it.
     */
    private void showPopupWindow() {
        final int dpSize = 50 + selectedOrderLineMap.size() * 36;
        final DisplayMetrics dm = DeviceUtils.getDisplayMetrics(getActivity());
        final int width = dm.widthPixels;
        popupWindow = new PopupWindow(bottomSheet, width, DeviceUtils.dip2px(getActivity(), dpSize));
        final int[] location = new int[2];

        bottom.getLocationOnScreen(location);

        // A background is set along with outside touch and focus, so taps outside the popup and
        // Back dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        bottomSheet.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in));

        // True when the bar's bottom is within 100 px of the screen bottom; the layout listener
        // auto-dismisses only when this is false.
        popupWindowIsShowOnBottom = dm.heightPixels - location[1] - bottom.getHeight() <= 100;
        popupWindow.showAtLocation(bottom, Gravity.NO_GRAVITY, location[0] + bottom.getWidth() / 2 - width / 2, location[1] - DeviceUtils.dip2px(getActivity(), dpSize));

        // Dims the window to 30% while the popup is open; the dismiss listener restores full
        // opacity, plays the exit animation and refreshes the sheet's list.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bottomSheet.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out));

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

                selectAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Refills the category and line lists in place from the selected label's built lists and
     * creates the category adapter and divider on first use. It then jumps to the first category.
     * initRv must run before onCategoryClick, because the jump uses the scroller and layout
     * manager that initRv creates.
     */
    private void updateUi() {
        categoryList.clear();
        categoryList.addAll(labelCategoryMap.get(selectedLabel.getGid()));
        if (categoryAdapter == null) //if this is null create new adapter
        {
            categoryAdapter = new OrderCategoryAdapter(this, categoryList);
            rvCategory.setAdapter(categoryAdapter);
            rvCategory.addItemDecoration(new DividerDecoration(getActivity()));
        }
        else {
            if (categoryList == null) {
                return;
            }
            categoryAdapter.notifyDataSetChanged();
        }

        orderLineList.clear();
        orderLineList.addAll(labelOrderLineMap.get(selectedLabel.getGid()));

        initRv();

        if (!categoryList.isEmpty()) {
            onCategoryClick(categoryList.get(0), 0);
        }
    }

    /**
     * Counts the cart products of the given category among the selected label's lines.
     */
    public int getSelectedCategoryCount(Category category) {
        int count = 0;
        List<OrderLine> orderLines = labelOrderLineMap.get(selectedLabel.getGid());
        if (orderLines != null) {
            for (OrderLine line : orderLines) {
                OrderLine selectedLine = selectedOrderLineMap.get(line.getProduct().getGid());
                if (selectedLine != null) {
                    if (line.getProduct().getFK_category_gid().equals(category.getGid())) {
                        ++count;
                    }
                }
            }
        }
        return count;
    }


    /**
     * position is not read; the jump goes to the category's first line, or to 0 when it has none,
     * and then the category is marked selected.
     */
    public void onCategoryClick(Category category, int position) {
        setRvSelection(getSelectionOrderLinePosition(category));
        categoryAdapter.setSelectCategoryGid(category.getGid());
    }


    /**
     * 产品列表实现点击类型快速选择
     */
    private void setRvSelection(int i) {
        // Uses mSmoothScroller and mLayoutManager, which exist only after initRv has run once.
        mSmoothScroller.setTargetPosition(i);
        mLayoutManager.startSmoothScroll(mSmoothScroller);
    }

    /**
     * 获取点击Category的 第一个OrderLine的位置
     */
    private int getSelectionOrderLinePosition(Category category) {
        // Returns the first matching line, which is the whole group's start thanks to the category
        // sort; 0 is returned when nothing matches.
        for (int i = 0; i < orderLineList.size(); i++) {
            OrderLine line = orderLineList.get(i);
            if (line.getProduct().getFK_category_gid().equals(category.getGid())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Index of the category with this gid in categoryList, or 0 when it is absent.
     */
    private int getSelectedCategoryPosition(String gid) {
        for (int i = 0; i < categoryList.size(); i++) {
            if (gid.equals(categoryList.get(i).getGid())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only the category list is redrawn; the line argument is not read.
     */
    public void onSelectedOrderLine(OrderLine line) {
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Flies a 30 dp icon from start_location, given in window coordinates, to the cart icon.
     */
    public void playAnimation(int[] start_location) {
        ImageView img = new ImageView(getActivity());
        img.setImageResource(R.mipmap.ic_launcher);
        int dp = DeviceUtils.dip2px(getActivity(), 30);

        img.setLayoutParams(new ViewGroup.LayoutParams(dp, dp));
        setAnim(img, start_location);

    }

    /**
     * Moves by the window-coordinate difference to the cart icon, with X at a constant speed and Y
     * accelerating, which gives a curved path, while fading to half opacity over 500 ms. The set
     * is built with shareInterpolator false so that each part keeps its own interpolator. Example:
     * a start of (100, 900) and a cart at (40, 1800) move the icon by -60 and 900 px.
     */
    private Animation createAnim(int startX, int startY) {
        int[] des = new int[2];
        imgCart.getLocationInWindow(des);

        // 组合动画
        AnimationSet set = new AnimationSet(false);
        Animation translationX = new TranslateAnimation(0, des[0] - startX, 0, 0);
        translationX.setInterpolator(new LinearInterpolator());
        Animation translationY = new TranslateAnimation(0, 0, 0, des[1] - startY);
        translationY.setInterpolator(new AccelerateInterpolator());
        Animation alpha = new AlphaAnimation(1, 0.5f);
        set.addAnimation(translationX);
        set.addAnimation(translationY);
        set.addAnimation(alpha);

        set.setDuration(500);
        return set;
    }

    /**
     * The temporary view is added before the animation starts and removed when it ends, so each
     * call adds and later drops one view.
     */
    private void setAnim(final View v, int[] start_location) {
        addViewToAnimLayout(rootView, v, start_location);
        Animation set = createAnim(start_location[0], start_location[1]);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.removeView(v);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(set);
    }

    /**
     * Places the view at the given window position inside vg. y is shifted by vg's top in the
     * window, while x is used unchanged.
     */
    private void addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        int x = location[0];
        int y = location[1];
        int[] loc = new int[2];
        vg.getLocationInWindow(loc);
        view.setX(x);
        view.setY(y - loc[1]);
        vg.addView(view);
    }

    /**
     * Quantity already in the cart for the line's product, or 0 when it is not there.
     */
    public double getAlreadyAddQty(OrderLine line) {
        double qty = 0;
        OrderLine orderLine = selectedOrderLineMap.get(line.getProduct().getGid());
        if (orderLine != null) {
            qty = orderLine.getNumber();
        }
        return qty;
    }

    /**
     * Adds the line's addNumber to the cart. An existing line for the same product grows, for
     * example 2 plus 1.5 gives 3.5; otherwise a copy starts at addNumber and is stored under the
     * product gid. Totals are then redrawn and the cart saved.
     */
    public void addToShoppingCard(OrderLine line) {
        OrderLine copyLine = line.copy();
        boolean hasLine = false;
        Set<String> keySet = selectedOrderLineMap.keySet();
        for (String key : keySet) {
            OrderLine orderLine = selectedOrderLineMap.get(key);
            if (orderLine.getProduct().getGid().equals(copyLine.getProduct().getGid())) {
                hasLine = true;
                selectedOrderLineMap.get(key).setNumber(MathUtils.addForDouble(orderLine.getNumber(), copyLine.getAddNumber()));
            }
        }

        if (!hasLine) {
            copyLine.setNumber(copyLine.getAddNumber());
            selectedOrderLineMap.put(copyLine.getProduct().getGid(), copyLine);
        }
        updateShoppingCardUi();
        updateDB();
    }

    /**
     * Shows the number of distinct cart products, with the badge hidden when the cart is empty. It
     * recomputes amount as the sum of sale_cost times quantity plus serviceAmount, converted with
     * penny2dollar; for example, 1250 × 2 + 800 × 1 gives 3300 before conversion. It then
     * refreshes the sheet and, once per activity, warns when a franchise store's credit is below
     * the total.
     */
    private void updateShoppingCardUi() {
        if (selectedOrderLineMap.isEmpty()) {
            tvCount.setVisibility(View.GONE);
        }
        else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(selectedOrderLineMap.size()));
        }

        // serviceAmount is reset here and nothing in the loop adds to it, so the total comes from
        // product lines alone.
        amount = 0;
        serviceAmount = 0;
        Set<String> keySet = selectedOrderLineMap.keySet();
        for (String key : keySet) {
            OrderLine line = selectedOrderLineMap.get(key);
            double price = MathUtils.multiplyForDouble(line.getProduct().getSale_cost(), line.getNumber());
            amount = MathUtils.addForDouble(price, amount);//计算价格
        }
        amount = MathUtils.addForDouble(amount, serviceAmount);
        amount = MathUtils.penny2dollar(amount);//分转元
        serviceAmount = MathUtils.penny2dollar(serviceAmount);//分转元
        tvCost.setText(amount + "元");
        tvTips.setText(serviceAmount + "元");
        selectAdapter.notifyDataSetChanged();
        double usableLimit = MathUtils.penny2dollar(Store.getCurrentStore().getCurrent_credit_amount());
        boolean flag = usableLimit < amount && Store.currentStoreIsFranchise();          //当前门店是加盟&&可用额度小于订单金额 才有下面两个按钮
        if (flag && !isShowUsableLimit) {
            isShowUsableLimit = true;
            // The dialog is shown on whichever activity is current, because the events that lead
            // here can arrive while another screen is on top.
            DialogUtils.showNormal(ActivityUtils.currentActivity(),
                    "额度不足",
                    "您订货金额已超过可用额度",
                    "去充值",
                    "取消",
                    new DialogUtils.DialogListener() {
                        @Override
                        public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            ActivityUtils.startActivity(getActivity(),
                                    LimitDepositActivity.class);
                        }

                        @Override
                        public void onClickCancel(SweetAlertDialog sweetAlertDialog) {
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
        }

    }

    /**
     * Puts the given line into the cart under its product gid, or removes it when its quantity is
     * 0 or less, then redraws the totals and both lists.
     */
    public void onShppingCardAlertQty(OrderLine line) {
        LogUtils.e("qty", line.getNumber() + "");
        selectedOrderLineMap.put(line.getProduct().getGid(), line);

        if (line.getNumber() <= 0) {

            selectedOrderLineMap.remove(line.getProduct().getGid());
        }
        updateShoppingCardUi();
        updateUi();
    }

    /**
     * Delivered by EventBus on the posting thread by default, so the cart is changed on that
     * thread.
     */
    @Subscribe
    public void onEvent(OrderLineAlertQtyEvent event) {
        //更新购物车列表
        OrderLine orderLine = event.getOrderLine();
        onShppingCardAlertQty(orderLine);
    }

    /**
     * Reloads only the selected label. The swipe spinner stops at once and a dialog shows progress
     * instead. Nothing happens while the initial build is running. Dismissing the dialog, whether
     * the user does it or the build finishes, cancels the call.
     */
    @Override
    public void onRefresh() {
        srlRefresh.setRefreshing(false);//更新结束
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        }

        if (isHandlingData) {
            return;
        }

        // The label gid is captured now, so switching labels during the request does not redirect
        // the results.
        final String taglist = selectedLabel.getGid();

        //网络商品更新
        Call<BaseResult<List<Product>>> call = ApiClient.getApi().getProductByTag(taglist);

        // Kept in loadingDialog so rxHandlerData can see that a refresh is in progress and step
        // aside.
        loadingDialog = DialogUtils.showProgress(getActivity(), "刷新商品");
        dialogList.add(loadingDialog);

        // dialog  dismiss取消操作
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                call.cancel();
            }
        });

        call.enqueue(new ApiCallback<BaseResult<List<Product>>>(getClass()) {
            @Override
            public void success(Call<BaseResult<List<Product>>> call, Response<BaseResult<List<Product>>> response, BaseResult<List<Product>> result) {
                if (result.isSuccess()) {
                    // Only a refresh of the all-products label replaces the cache wholesale.
                    if (taglist.equals(ALL_PRODUCT_LABEL_GID)) {
                        if (staticData == null) {
                            staticData = new ArrayList<>();
                        }
                        staticData.clear();
                        staticData.addAll(result.getBody());
                    }
                    // The label's lists are cleared on the main thread before the
                    // rebuild, so the screen may briefly show an empty list.
                    labelOrderLineMap.get(taglist).clear();
                    labelCategoryMap.get(taglist).clear();

                    //异步处理数据
                    //combine data
                    Observable.just(result.getBody())
                            .subscribeOn(Schedulers.io())
                            .flatMap(new Func1<List<Product>, Observable<Product>>() {
                                @Override
                                public Observable<Product> call(List<Product> products) {
                                    Collections.sort(products, new Comparator<Product>() {
                                        @Override
                                        public int compare(Product lhs, Product rhs) {
                                            return lhs.getFK_category_gid().compareTo(rhs.getFK_category_gid());
                                        }
                                    });
                                    return Observable.from(products);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(new Func1<Product, Void>() {
                                @Override
                                public Void call(Product product) {
                                    Product copyProduct = product.copy();
                                    try {
                                        // For other labels, the cached entry equal to the
                                        // refreshed product, by Product's own equality, is
                                        // replaced at the same index so the cache order is kept.
                                        if (staticData.contains(copyProduct)) {
                                            int position = staticData.indexOf(copyProduct);
                                            staticData.remove(position);//替换该位置数据
                                            staticData.add(position, copyProduct);
                                        }
                                    }
                                    catch (Throwable e) {
                                    }
                                    // Unlike the first build, each product here goes only into the
                                    // refreshed label, whatever its FK_label_gid lists.
                                    copyProduct.setUom(Uom.getGidMap().get(copyProduct.getFK_uom_gid()));
                                    Category ca = Category.getGidMap().get(copyProduct.getFK_category_gid());
                                    OrderLine orderLine = new OrderLine();

                                    orderLine.setProduct(copyProduct);
                                    orderLine.setCategory(ca.getName());//cate 名字
                                    orderLine.setCategoryId(ca.getGid().hashCode());//cate hashcode
                                    labelOrderLineMap.get(taglist).add(orderLine);


                                    List<Category> categorys = labelCategoryMap.get(taglist);
                                    boolean has = false;
                                    for (Category category : categorys) {
                                        if (category.getGid().equals(copyProduct.getFK_category_gid())) {
                                            has = true;
                                        }
                                    }
                                    if (!has) {
                                        categorys.add(ca);
                                    }
                                    labelCategoryMap.put(taglist, categorys);

                                    //拷贝最新数据到selectedOrderLineMap
                                    OrderLine selectedLine = selectedOrderLineMap.remove(copyProduct.getGid());
                                    // Cart lines for refreshed products are given the new product,
                                    // so the totals recomputed in onCompleted use the new prices.
                                    if (selectedLine != null) {
                                        selectedLine.setProduct(copyProduct);
                                        selectedOrderLineMap.put(copyProduct.getGid(), selectedLine);
                                    }

                                    return null;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Void>() {
                                @Override
                                public void onCompleted() {
                                    // The lists and totals are redrawn before the dialog closes,
                                    // and closing it also triggers the call cancel set above.
                                    updateUi();
                                    updateShoppingCardUi();
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    DialogUtils.changeToFailure(loadingDialog, e);
                                }

                                @Override
                                public void onNext(Void aVoid) {

                                }
                            });
                }
                else {
                    DialogUtils.changeToApiError(loadingDialog, result);
                }
            }

            @Override
            public void error(Call<BaseResult<List<Product>>> call, Response<BaseResult<List<Product>>> response) {
                DialogUtils.changeToError(loadingDialog, response);
            }

            @Override
            public void failure(Call<BaseResult<List<Product>>> call, Throwable t) {
                DialogUtils.changeToFailure(loadingDialog, t);
            }
        });


        StoreLogic.getStore();
    }

    /**
     * Caches the credit used today and the current credit minus the used credit, both through
     * penny2dollar, then shows them. Example: 100000 and 25000 give 25000 and 75000 before
     * conversion.
     */
    @Subscribe
    public void onEvent(GetStoreSuccessEvent event) {
        Store currentStore = Store.getCurrentStore();
        mToday = MathUtils.penny2dollar(currentStore.getUsedCredit());
        mAmount = MathUtils.penny2dollar(currentStore.getCurrent_credit_amount() - currentStore.getUsedCredit());
        tvUsableLimit.setText("今日已用额度:" + mToday + "元");
        tvTodayUse.setText("允许订货额度:" + mAmount + "元");
    }

    /**
     * A product not yet in the cart first redraws the category list; the line is then added to the
     * cart and saved, and a confirmation is shown.
     */
    @Subscribe
    public void onEvent(OrderLineAddNumberEvent event) {
        OrderLine line = event.getLine();

        if (getAlreadyAddQty(line) <= 0) {
            onSelectedOrderLine(line);
        }
        orderLineAdapter.notifyDataSetChanged();
        addToShoppingCard(line);
        SnackbarUtils.showSuccess(srlRefresh, "添加成功");
    }

    /**
     * Removes the lines that were ordered successfully and redraws; those lines leave the table on
     * the next updateDB.
     */
    @Subscribe
    public void onEvent(OrderResultEvent event) {
        List<OrderLine> successOrderLineList = event.getSuccessList();
        for (OrderLine line : successOrderLineList) {
            selectedOrderLineMap.remove(line.getProduct().getGid());
        }
        updateShoppingCardUi();
        updateUi();
    }

    /**
     * Installs the toolbar as the action bar with the up arrow shown, the home icon hidden and no
     * elevation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
    }
}
