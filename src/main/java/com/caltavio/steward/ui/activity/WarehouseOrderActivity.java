/*
 * Shows the list of warehouse promotion products, lets the user put quantities into a local cart,
 * and passes that cart to the cart or details screen. initData fetches products into mData and
 * initRv shows them through one lazily built adapter; each row's add button opens the dialog from
 * createDialog2Add, whose submit goes through add2ShoppingCard into mCardData. updateShoppingCard
 * recomputes the bottom total and count after cart changes, and WarehouseChangeEvent messages
 * update or drop cart entries by id. The activity is registered on the default EventBus in
 * initView and unregistered in onDestroy, and leaving with a non-empty cart goes through a
 * confirmation that clears it.
 */
package com.caltavio.steward.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonRecyclerAdapter;
import com.caltavio.steward.adapter.CommonRecyclerViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.GetStoreSuccessEvent;
import com.caltavio.steward.event.WarehouseChangeEvent;
import com.caltavio.steward.logic.StoreLogic;
import com.caltavio.steward.model.WarehouseProduct;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.ViewUtils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@ContentViewId(R.layout.activity_warehouse_order)
public class WarehouseOrderActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.search_view)
    MaterialSearchView mSearchView;
    @Bind(R.id.rv_warehouse)
    RecyclerView mRvList;
    @Bind(R.id.tvCost)
    TextView mTvTotal;
    @Bind(R.id.tv_usable_limit)
    TextView mTvLimit;
    @Bind(R.id.tv_usable_today)
    TextView mTvToday;
    @Bind(R.id.bottom)
    LinearLayout mLayoutBottom;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvSubmit)
    Button mBtnSubmit;
    @Bind(R.id.layout_warehouse_refresh)
    SwipeRefreshLayout mLayoutRefresh;

    /**
     * Built on the first initRv call and reused afterwards; later calls only hand it mData again
     * and notify it.
     */
    private CommonRecyclerAdapter<WarehouseProduct> mAdapter;
    /**
     * Cart entries, one per product id, each carrying its chosen quantity in card_number. Declared
     * as ArrayList so it can be put into a Bundle with putSerializable when the cart or details
     * screen is opened.
     */
    private ArrayList<WarehouseProduct> mCardData = new ArrayList<>();
    /**
     * Current product list from the server; cleared and refilled on each successful load.
     */
    private List<WarehouseProduct> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Up navigation goes through onOptionsItemSelected, which intercepts it while the cart has
        // entries.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(int viewId) {
        super.initView(viewId);

        // Registered here so both @Subscribe handlers receive store and cart-change events from
        // now until onDestroy.
        EventBus.getDefault().register(this);

        mLayoutRefresh.setColorSchemeResources(R.color.colorAccent);
        // Pull-to-refresh reruns the full initData load; the spinner is stopped in both the
        // success and failure callbacks.
        mLayoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        mSearchView.setHintTextColor(getResources().getColor(R.color.grayFont));
        mSearchView.setHint("商品名/助记码/商品编码");
        mSearchView.setTextColor(getResources().getColor(R.color.greenFont));

        // Fills the credit labels from whatever store is current now; they are filled again
        // whenever a GetStoreSuccessEvent arrives.
        updateStoreCredit(Store.getCurrentStore());

        mTvTotal.setText("0.0元");

        // Tapping the bottom bar opens the cart screen with the current cart list; an empty cart
        // only shows an error toast.
        mLayoutBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCardData.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("WarehouseShoppingCartActivity.DATA_KEY", mCardData);
                    ActivityUtils.startActivity(getActivity(), WarehouseShoppingCartActivity.class, bundle);
                } else {
                    SuperToastUtils.showError("请先选择商品");
                }
            }
        });

        // Submit opens the details screen with the same list under a different key, with the same
        // empty-cart guard as the bottom bar.
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCardData.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("WarehouseDetailsActivity.DATA_KEY_ORDER_LIST", mCardData);
                    ActivityUtils.startActivity(getActivity(), WarehouseDetailsActivity.class, bundle);
                } else {
                    SuperToastUtils.showError("请先选择商品");
                }
            }
        });
    }

    /**
     * Rereads Store.getCurrentStore() on every GetStoreSuccessEvent and refreshes the two credit
     * labels.
     */
    @Subscribe
    public void onEvent(GetStoreSuccessEvent event) {
        updateStoreCredit(Store.getCurrentStore());
    }

    /**
     * Applies cart changes reported by the event: every cart entry whose id matches one in the
     * event's delete list is removed when that count is 0, or otherwise gets that count as its
     * quantity.
     */
    @Subscribe
    public void onEvent(WarehouseChangeEvent event) {
        // The reload is asynchronous, so the cart edit and initRv below run on the current list
        // and the reload's own initRv follows later.
        if (event.isNeedRefresh()) {
            initData();
        }

        // An Iterator is used so entries can be removed while walking the cart. Example: cart
        // {A:3, B:2} with list {A:0, B:5} leaves {B:5}.
        Iterator<WarehouseProduct> iter = mCardData.iterator();
        while (iter.hasNext()) {
            WarehouseProduct oldListBean = iter.next();
            for (WarehouseProduct changeBean : event.getDeleteList()) {
                if (oldListBean.getId().equals(changeBean.getId())) {
                    if (changeBean.getCard_number() == 0) {
                        iter.remove();
                        // Stops scanning the delete list for an entry that was just removed.
                        break;
                    } else {
                        oldListBean.setCard_number(changeBean.getCard_number());
                    }
                }
            }
        }

        // Redraws the product rows, then the bottom total and count are recomputed from the edited
        // cart.
        initRv();

        updateShoppingCard();//把数据给重新统计金额和数量
    }

    /**
     * Does nothing for a null store, leaving the previous text. Used credit and remaining credit
     * (current_credit_amount minus used) both pass through MathUtils.penny2dollar, e.g. amount
     * 50000 and used 12000 give 38000 before conversion. mTvLimit gets the used figure and
     * mTvToday the remaining one.
     */
    private void updateStoreCredit(Store currentStore) {
        if (currentStore != null) {
            Double mToday = MathUtils.penny2dollar(currentStore.getUsedCredit());
            Double mAmount = MathUtils.penny2dollar(currentStore.getCurrent_credit_amount() - currentStore.getUsedCredit());
            mTvLimit.setText("今日已用额度:" + mToday + "元");
            mTvToday.setText("允许订货额度:" + mAmount + "元");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item, the up arrow included, is consumed by the discard dialog while the cart has
        // entries; otherwise the default handling runs.
        if (mCardData.size() > 0) {
            showBackDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search; only with search closed does it ask about a non-empty
        // cart or leave.
        if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        } else {
            if (mCardData.size() > 0) {
                showBackDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Confirming empties the cart, resets the bottom total and count, then finishes; cancelling or
     * dismissing leaves everything as it was.
     */
    private void showBackDialog() {
        DialogUtils.showNormal(getActivity(),
                "申报未提交",
                "您还有活动申报没有提交，是否放弃提交。放弃提交将清空购物车。", "确定", "取消",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClickConfirm(SweetAlertDialog dialog) {
                        mCardData.clear();
                        updateShoppingCard();//把数据给重新统计金额和数量
                        finish();
                    }

                    @Override
                    public void onClickCancel(SweetAlertDialog dialog) {
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
    }

    private void initRv() {
        // A notice about the warehouse flow is shown when AppConfig.isFirstOpenWarehouse() returns
        // "-1", and AppConfig.setWarehouseOpenTimes() is called right after; this check runs on
        // every initRv call, including those from cart-change events.
        if (AppConfig.isFirstOpenWarehouse().equals("-1")) {
            DialogUtils.showWarning(getActivity(),
                    "提示", "请注意，仓库活动为独立业务，不与订货一起提交。退出该页面即视为放弃，不保存购物车商品。",
                    "我知道了", "", null);

            AppConfig.setWarehouseOpenTimes();
        }

        // The first call attaches a layout manager and the adapter; later calls pass mData again
        // and notify, which redraws every row.
        if (mAdapter == null) {
            mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new CommonRecyclerAdapter<WarehouseProduct>(getActivity(), mData, R.layout.item_warehouse_product) {
                @Override
                public void convert(CommonRecyclerViewHolder holder, int position, final WarehouseProduct bean) {
                    String unit = bean.getUom_name();
                    String saleUom = bean.getSales_uom_name();
                    String maxOrderNumber;
                    // A daily limit of exactly 9999 leaves the limit text blank; otherwise it
                    // shows the allowed quantity and the daily cap in the sales unit.
                    if (bean.getDaily_max_procurement_qty() == 9999) {
                        maxOrderNumber = "";
                    } else {
                        maxOrderNumber = "可申报" + bean.getMax_qty_procurement() + saleUom + "/限" + bean.getDaily_max_procurement_qty() + saleUom;
                    }

                    String s = bean.getMin_procurement_qty() + bean.getSales_uom_name();
                    // All four prices pass through MathUtils.penny2dollar; the sale lines use
                    // promotion_cost per sales unit and promotion_price per base unit, and the
                    // original-price line uses delivery cost and price the same way.
                    String originSalePrice = String.valueOf(MathUtils.penny2dollar(bean.getDelivery_cost()));
                    String originPrice = String.valueOf(MathUtils.penny2dollar(bean.getDelivery_price()));
                    String activityPrice = String.valueOf(MathUtils.penny2dollar(bean.getPromotion_cost()));
                    String activityOriginPrice = String.valueOf(MathUtils.penny2dollar(bean.getPromotion_price()));

                    String s1 = MathUtils.penny2dollar(bean.getMin_price()) + " ~ " + MathUtils.penny2dollar(bean.getMax_price()) + "元";
                    String tvSalePrice = activityPrice + "元/" + saleUom;
                    String tvSaleOriginPrice = activityOriginPrice + "元/" + unit;
                    String tvPrice = "原价：" + originSalePrice + "元/" + saleUom + "," + originPrice + "元/" + unit;
                    // Amount of base unit per sales unit, e.g. ratio 10 with uom "KG" gives
                    // "10KG/" followed by the sales unit name.
                    String tvRatio = bean.getRatio() + unit + "/" + saleUom;
                    String tvLimit = maxOrderNumber;

                    holder.setText(R.id.tv_warehouse_name, bean.getProduct_name());
                    holder.setText(R.id.tv_warehouse_number, tvRatio);
                    holder.setText(R.id.tv_warehouse_limit, tvLimit);
                    holder.setText(R.id.tv_origin_price, tvPrice);
                    holder.setText(R.id.tv_sale_price, tvSalePrice);
                    holder.setText(R.id.tv_sale_price_kg, tvSaleOriginPrice);
                    ViewUtils.setImageUrl(bean.getIcon(),
                            ((ImageView) holder.getView(R.id.img_warehouse)),
                            R.mipmap.product_default_photo,
                            R.mipmap.product_default_photo,
                            R.mipmap.product_default_photo,
                            null,
                            null);

                    // The listener is set on every bind and removed below when nothing can be
                    // ordered; because holders are recycled, setting it first restores it on a row
                    // that was drawn gray before.
                    holder.getView(R.id.btn_warehouse_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog dialog = createDialog2Add(bean);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    });

                    // A zero or negative max_qty_procurement disables adding with no listener and
                    // the gray icon; the else branch puts the normal icon back for the same
                    // recycling reason.
                    if (bean.getMax_qty_procurement() <= 0) {
                        holder.getView(R.id.btn_warehouse_add).setOnClickListener(null);
                        holder.getView(R.id.btn_warehouse_add).setBackgroundResource(R.drawable.add_gray);

                    } else {
                        holder.getView(R.id.btn_warehouse_add).setBackgroundResource(R.drawable.add);
                    }

                }

                @Override
                public void onItemClick(CommonRecyclerViewHolder holder, int position, WarehouseProduct warehouseProduct) {

                }
            };

            mRvList.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the add-quantity dialog for one product and returns it unshown; the caller shows it.
     * The quantity field starts at min_procurement_qty, and only the submit button touches the
     * cart.
     */
    private AlertDialog createDialog2Add(final WarehouseProduct bean) {
        final AlertDialog dialog;
        String unit = bean.getUom_name();
        String saleUom = bean.getSales_uom_name();
        String minOrderNumber = bean.getMin_procurement_qty() + bean.getSales_uom_name();

        String originSalePrice = String.valueOf(MathUtils.penny2dollar(bean.getDelivery_cost()));
        String originPrice = String.valueOf(MathUtils.penny2dollar(bean.getDelivery_price()));

        String activityPrice = String.valueOf(MathUtils.penny2dollar(bean.getPromotion_cost()));
        String activityOriginPrice = String.valueOf(MathUtils.penny2dollar(bean.getPromotion_price()));

        String s = MathUtils.penny2dollar(bean.getMin_price()) + " ~ " + MathUtils.penny2dollar(bean.getMax_price()) + "元";
        String tvSalePrice = activityPrice + "元/" + saleUom;
        String tvSaleOriginPrice = activityOriginPrice + "元/" + unit;
        String tvPrice = "原价：" + originSalePrice + "元/" + saleUom + "," + originPrice + "元/" + unit;
        String tvRatio = bean.getRatio() + unit + "/" + saleUom;
        String tvLimit = "最小订货量：" + minOrderNumber;


        final LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_order_activities_add_dialog, null);

        ((TextView) layout.findViewById(R.id.tv_product_name)).setText(bean.getProduct_name());
        ((TextView) layout.findViewById(R.id.tv_price)).setText(tvSalePrice);
        ((TextView) layout.findViewById(R.id.tv_price_uom)).setText(tvSaleOriginPrice);
        ((TextView) layout.findViewById(R.id.tv_rate)).setText(tvRatio);
        ((TextView) layout.findViewById(R.id.tv_origin_price)).setText(tvPrice);
        ((TextView) layout.findViewById(R.id.tv_activities)).setText("活动内容：" + bean.getPromotion_details());
        ((TextView) layout.findViewById(R.id.tv_qty_name)).setText(bean.getSales_uom_name());
        ((TextView) layout.findViewById(R.id.tv_min_order)).setText(tvLimit);
        // The availability label depends only on whether max_qty_procurement is positive.
        if (bean.getMax_qty_procurement() > 0) {
            ((TextView) layout.findViewById(R.id.tv_max_procurement_qty)).setText("可订");
        } else {
            ((TextView) layout.findViewById(R.id.tv_max_procurement_qty)).setText("暂无库存");
        }
        ViewUtils.setImageUrl(bean.getIcon(), ((ImageView) layout.findViewById(R.id.iv_photo)),
                R.mipmap.product_default_photo,
                R.mipmap.product_default_photo,
                R.mipmap.product_default_photo,
                null,
                null);

        // Tapping the field selects its text, so typing replaces the value.
        final EditText numEditText = (EditText) layout.findViewById(R.id.et_qty);
        numEditText.setText(String.valueOf(bean.getMin_procurement_qty()));
        numEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numEditText.selectAll();
            }
        });
        layout.findViewById(R.id.iv_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unparsable text leaves qty at 0, so the step is ignored, and a step below 1 is
                // ignored too: "1" gives 0 and nothing changes. Units other than "KG" are
                // truncated to int, e.g. "3" gives "2"; "KG" keeps the double form, e.g. "2.0".
                double qty = 0;
                try {
                    qty = Double.parseDouble(numEditText.getText().toString()) - 1;
                } catch (Throwable ignored) {
                }
                if (qty < 1) {

                } else {
                    if (!bean.getSales_uom_name().equals("KG")) {
                        int number = (int) qty;
                        numEditText.setText("" + number);
                    } else {
                        numEditText.setText("" + qty);
                    }
                    numEditText.selectAll();
                }

            }
        });
        layout.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unparsable text falls back to 1, so "abc" becomes "1"; otherwise the value goes
                // up by one, e.g. "4" to "5", using the same "KG" formatting rule as subtract.
                double qty = 1;
                try {
                    qty = Double.parseDouble(numEditText.getText().toString()) + 1;
                } catch (Throwable ignored) {
                }
                if (!bean.getSales_uom_name().equals("KG")) {
                    int number = (int) qty;
                    numEditText.setText("" + number);
                } else {
                    numEditText.setText("" + qty);
                }
                numEditText.selectAll();
            }
        });

        // The dialog is built before the close and submit listeners below because both capture it;
        // the empty title and buttons leave only the inflated layout.
        dialog = new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setTitle("")
                .setPositiveButton("", null)
                .setNegativeButton("", null)
                .create();

        layout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog closes only when add2ShoppingCard accepts the quantity; on a rejection the
        // toast shows and the dialog stays open with the typed value. Empty or non-numeric text
        // also ends in the catch, which resets the field to 1.
        layout.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Whole values such as "2.0" from the KG buttons are accepted; text with a
                    // real fraction such as "2.5" is rejected, the field is then reset to 1 and
                    // the dialog stays open.
                    if (add2ShoppingCard(bean, new BigDecimal(numEditText.getText().toString().trim()).intValueExact())) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    numEditText.setText("1");
                }

            }
        });
        return dialog;
    }

    //加入到购物车
    private boolean add2ShoppingCard(WarehouseProduct addBean, int num) {
        // Looks up the cart by product id; a product already in the cart has its quantity added to
        // the existing entry, so there is one entry per id.
        boolean isExist = false;
        WarehouseProduct bean = null;

        for (WarehouseProduct listBean : mCardData) {
            if (addBean.getId().equals(listBean.getId())) {
                isExist = true;
                bean = listBean;
                break;
            }
        }

        // A new product must fall between min_procurement_qty and max_qty_procurement: with min 2
        // and max 10, 1 and 11 are rejected and 5 is stored. The bean from the product list itself
        // is added, so card_number is set on that list object.
        if (!isExist) {
            bean = addBean;

            if (num < bean.getMin_procurement_qty()) {
                SuperToastUtils.showError("最少订购" + bean.getMin_procurement_qty() + bean.getSales_uom_name());
                return false;
            } else if (num > bean.getMax_qty_procurement()) {
                SuperToastUtils.showError("最大可定 " + bean.getMax_qty_procurement() + bean.getSales_uom_name());
                return false;
            } else {
                bean.setCard_number(num);
                mCardData.add(bean);
            }
        } else {
            // For a product already in the cart only the upper bound is checked, against the
            // combined quantity: with 4 in the cart and max 10, adding 7 gives 11 and is rejected,
            // while adding 6 gives 10 and is accepted.
            if (bean.getCard_number() + num > bean.getMax_qty_procurement()) {
                SuperToastUtils.showError("最大可定" + bean.getMax_qty_procurement() + bean.getSales_uom_name() + ",购物车已有" + bean.getCard_number() + bean.getSales_uom_name());
                return false;
            } else {
                bean.setCard_number(bean.getCard_number() + num);
            }
        }
        // Reached only after a successful add; rejected attempts return before it.
        updateShoppingCard();

        return true;
    }

    private void updateShoppingCard() {
        // The total is the sum of card_number times penny2dollar(promotion_cost), shown with two
        // decimals: 3 units at 2.5 plus 2 units at 1.2 give "9.90元".
        Double total = 0D;
        for (WarehouseProduct bean : mCardData) {
            total += bean.getCard_number() * MathUtils.penny2dollar(bean.getPromotion_cost());
        }
        mTvTotal.setText(String.format("%.2f", total) + "元");

        // The badge counts cart entries, not units: entries with 5 and 3 units show 2. It is
        // hidden when the cart is empty.
        if (mCardData.size() <= 0) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(mCardData.size()));
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // StoreLogic.getStore() is called before the product request; the credit labels are
        // updated by the GetStoreSuccessEvent handler, not here.
        StoreLogic.getStore();

        // The product request is queued asynchronously with enqueue, so the results arrive in the
        // callbacks below.
        Call<BaseResult<List<WarehouseProduct>>> call = ApiClient.getApi().getWarehouseProducts();

        call.enqueue(new ApiDialogCallback<List<WarehouseProduct>>(getActivity()) {
            @Override
            public void success(BaseResult<List<WarehouseProduct>> result) {
                // Stops the pull-to-refresh spinner only if it is running.
                if (mLayoutRefresh.isRefreshing()) {
                    mLayoutRefresh.setRefreshing(false);
                }

                // The list is cleared and refilled rather than reassigned; initRv then passes
                // mData to the adapter and redraws.
                mData.clear();
                mData.addAll(result.getBody());
                initRv();
            }

            @Override
            public void onFailure(Call<BaseResult<List<WarehouseProduct>>> call, Throwable t) {
                // The base callback handles the failure first; the spinner is then stopped so the
                // pull gesture can be used again.
                super.onFailure(call, t);
                if (mLayoutRefresh.isRefreshing()) {
                    mLayoutRefresh.setRefreshing(false);
                }
            }
        });
    }
}
