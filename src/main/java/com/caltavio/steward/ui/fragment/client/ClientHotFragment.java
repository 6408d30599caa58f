/*
 * Shows a ranked list of hot-selling products for a chosen time range and lets the user narrow it
 * to customers picked in a bottom filter dialog. initData requests data for mTimeRange and a
 * comma-separated client id string. An unfiltered response also refills mClientList and rebuilds
 * the dialog, and every successful response replaces mCurrentProductList and refreshes the
 * RecyclerView through initRv. Seek bars and checkboxes in the dialog call filterClient, which
 * rebuilds mIdList and the shown count, and submitting sends that id string back to initData.
 * Range changes are posted on EventBus, and onEvent marks isNeedUpdate so that setUserVisibleHint
 * reloads later.
 */
package com.caltavio.steward.ui.fragment.client;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonRecyclerAdapter;
import com.caltavio.steward.adapter.CommonRecyclerViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.ClientTimeRangeEvent;
import com.caltavio.steward.model.ClientHot;
import com.caltavio.steward.ui.view.RangeSeekBar;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * The fragment is its own RadioGroup listener, so onCheckedChanged receives the day, week, month
 * and three-month buttons.
 */
@ContentViewId(R.layout.fragment_client_hot)
public class ClientHotFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * The bound view fields are not private so that the binder in this package can assign them,
     * and they stay null until onCreateView binds them.
     */
    @Bind(R.id.rv_client_hot)
    RecyclerView mRecyclerView;

    @Bind(R.id.btn_client_hot_add)
    ImageView mImgBtn;

    //销售额、销量布局
    @Bind(R.id.layout_client_hot_sales)
    LinearLayout mLayoutSales;
    @Bind(R.id.layout_client_hot_num)
    LinearLayout mLayoutNum;

    @Bind(R.id.tv_client_hot_sales)
    TextView mTvSales;
    @Bind(R.id.tv_client_hot_num)
    TextView mTvNum;

    //日周月
    @Bind(R.id.rg_client_hot_time)
    RadioGroup mRadioGroup;

    //筛选条件：列表
    List<ClientHot.ConditionDataBean> mClientList = new ArrayList<>();
    //筛选条件：当前时间筛选范围
    //1：一天，2：一周，3：一月，4：三月
    private int mTimeRange = 2;
    //切换fragment后，改变的时间会标志
    private boolean isNeedUpdate = false;

    //排序方式：销售额、销售量
    public enum SortType {
        /**
         * AMOUNT orders compare getTotal_sales_ledger and NUM orders compare getOrder_count; UP
         * sorts ascending and DOWN sorts descending.
         */
        AMOUNT_UP, AMOUNT_DOWN, NUM_UP, NUM_DOWN
    }

    //当前列表排序方式
    private SortType mSortType = SortType.AMOUNT_DOWN;

    /**
     * Created on the first initRv call over mCurrentProductList and reused after that.
     */
    private CommonRecyclerAdapter<ClientHot.HotProductsBean> mAdapter;

    //商品列表
    private List<ClientHot.HotProductsBean> mCurrentProductList = new ArrayList<>();

    //if消费
    private boolean isFilterConsume = true;
    //if充值
    private boolean isFilterCharge = true;
    //if次数
    private boolean isFilterTimes = true;
    //消费最小值
    private float mMinConsume = 0.1f;
    //消费最大值
    private float mMaxConsume = 0.1f;
    //充值最小值
    private float mMinCharge = 0.1f;
    //充值最大值
    private float mMaxCharge = 0.0f;
    //次数最小值
    private float mMinTimes = 0.0f;
    //次数最大值
    private float mMaxTimes = 0.0f;
    //根据筛选出客户列表
    private List<ClientHot.ConditionDataBean> mCurrentClientList = new ArrayList<>();
    //筛选客户id
    private StringBuffer mIdList = new StringBuffer("");
    //获取筛选客户数量
    private int mClientIdNum = 0;

    /**
     * Order matters here: views must be bound before initView attaches listeners to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, view);
        // This fragment's own range posts also arrive in onEvent, but they are ignored there
        // because mTimeRange already holds the posted value.
        EventBus.getDefault().register(this);
        initView();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Thread thread = new Thread();
        thread.interrupt();
        //取消注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes no arguments; a new instance starts from the field defaults, which are the weekly
     * range (2) and the amount-descending sort.
     */
    public static ClientHotFragment newInstance() {
        return new ClientHotFragment();
    }

    /**
     * Asynchronous: the results are applied only in the success callback, on whatever data the
     * fragment holds when the response arrives.
     */
    private void initData(String clientId){
        Call<BaseResult<ClientHot>> call = ApiClient.getApi().getClientHotInfo(mTimeRange, clientId);
        call.enqueue(new ApiDialogCallback<ClientHot>(getActivity()) {
            @Override
            public void success(BaseResult<ClientHot> result) {
                //如果筛选客户为全部
                if (clientId.equals("")) {
                    // Only the unfiltered request reloads the candidate clients, so a filtered
                    // submit keeps the same dialog and its seek-bar limits.
                    mClientList.clear();
                    mClientList.addAll(result.getBody().getConditionData());
                    // Clears any previous selection before initDialog builds a new dialog from the
                    // fresh client list.
                    mIdList = new StringBuffer("");
                    initDialog();
                }
                //商品热销返回数据
                mCurrentProductList.clear();
                // The list is cleared and refilled in place rather than replaced, so it stays the
                // same object that the adapter was created with.
                mCurrentProductList.addAll(result.getBody().getHotProducts());
                // Only the arrow icons go back to amount-descending; mSortType is not changed, and
                // sort is not called, so rows keep the order they were received in.
                defaultSortUi();
                initRv();
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each button maps to a range code from 1 to 4. The inequality guard makes a programmatic
        // check of the current range a no-op. For example, after onEvent sets mTimeRange to 3,
        // selectTimeRange checks the monthly button, this method sees 3 == 3, and it neither posts
        // nor loads.
        switch (checkedId){
            case R.id.rb_client_hot_one_day:
                if(mTimeRange != 1){
                    mTimeRange = 1;
                    // Posting before the load lets other subscribers record the new range right
                    // away.
                    EventBus.getDefault().post(new ClientTimeRangeEvent(mTimeRange));
                    initData("");
                }
                break;
            case R.id.rb_client_hot_weekly:
                if(mTimeRange != 2){
                    mTimeRange = 2;
                    EventBus.getDefault().post(new ClientTimeRangeEvent(mTimeRange));
                    initData("");
                }
                break;
            case R.id.rb_client_hot_monthly:
                if(mTimeRange != 3){
                    mTimeRange = 3;
                    EventBus.getDefault().post(new ClientTimeRangeEvent(mTimeRange));
                    initData("");
                }
                break;
            case R.id.rb_client_hot_three_monthly:
                if(mTimeRange != 4){
                    mTimeRange = 4;
                    EventBus.getDefault().post(new ClientTimeRangeEvent(mTimeRange));
                    initData("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unknown codes fall to default and leave the selected button unchanged.
     */
    private void selectTimeRange(int range) {
        switch (range) {
            case 1:
                RadioButton oneDay = ((RadioButton)mRadioGroup.findViewById(R.id.rb_client_hot_one_day));
                oneDay.setChecked(true);
                break;
            case 2:
                RadioButton weekly = ((RadioButton)mRadioGroup.findViewById(R.id.rb_client_hot_weekly));
                weekly.setChecked(true);
                break;
            case 3:
                RadioButton monthly = ((RadioButton)mRadioGroup.findViewById(R.id.rb_client_hot_monthly));
                monthly.setChecked(true);
                break;
            case 4:
                RadioButton three = ((RadioButton)mRadioGroup.findViewById(R.id.rb_client_hot_three_monthly));
                three.setChecked(true);
                break;
            default:
                break;
        }
    }


    /**
     * Must run after binding, since every listener here is attached to a bound view.
     */
    private void initView(){
        mRadioGroup.setOnCheckedChangeListener(this);
        //筛选图标点击事件
        mImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        //销量列表排序
        mLayoutNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the list is already sorted by count descending, a tap switches it to
                // ascending; from any other order, including either amount order, the first tap
                // gives NUM_DOWN. The other column's arrow is always cleared.
                if (mSortType == SortType.NUM_DOWN) {
                    mSortType = SortType.NUM_UP;
                    mTvNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);
                    mTvSales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                } else {
                    mSortType = SortType.NUM_DOWN;
                    mTvNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
                    mTvSales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                }
                sort();
            }
        });

        //销售额列表排序
        mLayoutSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the count header: only AMOUNT_DOWN flips to AMOUNT_UP, so tapping this
                // header while sorted by count first gives AMOUNT_DOWN.
                if (mSortType == SortType.AMOUNT_DOWN) {
                    mSortType = SortType.AMOUNT_UP;
                    mTvSales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);
                    mTvNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                } else {
                    mSortType = SortType.AMOUNT_DOWN;
                    mTvSales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
                    mTvNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                }
                sort();
            }
        });
    }

    /**
     * Changes icons only; it touches neither mSortType nor the list.
     */
    private void defaultSortUi(){
        mTvSales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
        mTvNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
    }

    /**
     * Loads unfiltered data each time this runs, unless an event-driven refresh is pending; in
     * that case setUserVisibleHint does the reload.
     */
    @Override
    public void onViewVisible() {
        super.onViewVisible();
        if(!isNeedUpdate){
            initData("");
        }
    }

    /**
     * Runs for both visible and hidden hints. When a refresh is pending, it syncs the radio
     * button, reloads unfiltered data, and clears the flag so the reload happens once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isNeedUpdate) {
            selectTimeRange(mTimeRange);
            initData("");
            isNeedUpdate = false;
        }
    }

    /**
     * Values arrive as strings and are parsed on every comparison, so a non-numeric value makes
     * parseDouble throw. Under AMOUNT_DOWN, comparing "120.5" with "80" computes
     * Double.compare(80, 120.5), which is negative, so "120.5" goes first. The sort is stable, so
     * equal values keep their previous order.
     */
    private void sort(){
        Collections.sort(mCurrentProductList, new Comparator<ClientHot.HotProductsBean>() {
            @Override
            public int compare(ClientHot.HotProductsBean lhs, ClientHot.HotProductsBean rhs) {
                int result = 0;
                switch (mSortType) {
                    case AMOUNT_DOWN:
                        result = Double.compare(Double.parseDouble(rhs.getTotal_sales_ledger()), Double.parseDouble(lhs.getTotal_sales_ledger()));
                        break;
                    case AMOUNT_UP:
                        result = Double.compare(Double.parseDouble(lhs.getTotal_sales_ledger()), Double.parseDouble(rhs.getTotal_sales_ledger()));
                        break;
                    case NUM_DOWN:
                        result = Double.compare(Double.parseDouble(rhs.getOrder_count()), Double.parseDouble(lhs.getOrder_count()));
                        break;
                    case NUM_UP:
                        result = Double.compare(Double.parseDouble(lhs.getOrder_count()), Double.parseDouble(rhs.getOrder_count()));
                        break;
                    default:
                        break;
                }
                return result;
            }
        });
        // The list was sorted in place, so initRv only needs to notify the adapter.
        initRv();
    }

    private void initRv() {
        // The first call sets the layout manager and creates the adapter; later calls hand over
        // the list again and notify.
        if (mAdapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new CommonRecyclerAdapter<ClientHot.HotProductsBean>(getActivity(), mCurrentProductList, R.layout.item_client_hot_list) {
                @Override
                public void convert(CommonRecyclerViewHolder holder, int pos, ClientHot.HotProductsBean bean) {
                    // The color depends on position, so after a re-sort whichever product lands in
                    // row 0 is the one highlighted.
                    if (pos == 0) {
                        ((TextView) (holder.getView(R.id.tv_product_order))).setTextColor(Color.parseColor("#f05050"));
                    } else {
                        ((TextView) (holder.getView(R.id.tv_product_order))).setTextColor(Color.parseColor("#888888"));
                    }
                    // Ranks shown are 1-based, so position 0 displays "1".
                    holder.setText(R.id.tv_product_order, "" + (pos + 1));
                    holder.setText(R.id.tv_product_name, bean.getName());
                    // Quantity and unit name are joined with no separator, for example "12" and
                    // "box" become "12box".
                    holder.setText(R.id.tv_product_sales, bean.getTotal_sales_count() + bean.getUom_name());
                    holder.setText(R.id.tv_product_sales_money, bean.getTotal_sales_ledger());
                    holder.setText(R.id.tv_product_sales_num, bean.getOrder_count());
                    holder.onItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

                @Override
                public void onItemClick(CommonRecyclerViewHolder holder, int position, ClientHot.HotProductsBean value) {

                }
            };
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mCurrentProductList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showDialog() {
        // The dialog exists only after an unfiltered load has succeeded and initDialog has run;
        // until then a tap only shows the network-error toast.
        if (mDialog == null) {
            SuperToastUtils.showError("网络异常，请稍后再试");
        } else {
            mDialog.show();
        }
    }

    /**
     * Null until initDialog runs.
     */
    AlertDialog mDialog;
    /**
     * Both are assigned in the dialog builder and read later by updateUiWithFilter, which checks
     * them against null.
     */
    TextView mTvDialogNum;
    Button mDialogSubmit;
    /**
     * Each call builds a new dialog from the current mClientList, wiring every filter control to
     * filterClient and deriving seek-bar limits from the client values.
     */
    private void initDialog() {
        mDialog = DialogUtils.createBottomDialog(getActivity(), R.layout.view_client_select_dialog, null, new DialogUtils.BottomDialogBuilder() {
            @Override
            public void dialogBuilder(View view, AlertDialog dialog) {
                //加载筛选视图
                RelativeLayout layout = (RelativeLayout) view;

                //显示筛选个数
                mTvDialogNum = (TextView) layout.findViewById(R.id.tv_client_dialog_num);
                // Starts at the full client count, and mIdList is empty at this point. Submitting
                // without touching any control therefore sends an empty id string, which is the
                // unfiltered request.
                mTvDialogNum.setText(String.valueOf(mClientList.size()));

                mDialogSubmit = (Button) layout.findViewById(R.id.btn_client_submit);
                //提交点击事件
                mDialogSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSubmit();
                    }
                });

                final RangeSeekBar consumeBar = ((RangeSeekBar) layout.findViewById(R.id.bar_client_dialog_consume));
                // Stores the bar's reported range as the consume bounds and reruns filterClient,
                // so the count and id list follow the bar.
                consumeBar.setOnActionUpListener(new RangeSeekBar.OnActionUpListener() {
                    @Override
                    public void onActionUp(RangeSeekBar view, float min, float max) {
                        mMinConsume = min;
                        mMaxConsume = max;
                        filterClient();
                    }
                });

                final RangeSeekBar chargeBar = ((RangeSeekBar) layout.findViewById(R.id.bar_client_dialog_recharge));
                chargeBar.setOnActionUpListener(new RangeSeekBar.OnActionUpListener() {
                    @Override
                    public void onActionUp(RangeSeekBar view, float min, float max) {
                        mMinCharge = min;
                        mMaxCharge = max;
                        filterClient();
                    }
                });

                final RangeSeekBar timesBar = ((RangeSeekBar) layout.findViewById(R.id.bar_client_dialog_times));
                timesBar.setOnActionUpListener(new RangeSeekBar.OnActionUpListener() {
                    @Override
                    public void onActionUp(RangeSeekBar view, float min, float max) {
                        mMinTimes = min;
                        mMaxTimes = max;
                        filterClient();
                    }
                });

                final TextView mTextConsume = (TextView) layout.findViewById(R.id.tv_client_dialog_consume);
                final TextView mTextCharge = (TextView) layout.findViewById(R.id.tv_client_dialog_recharge);
                final TextView mTextTimes = (TextView) layout.findViewById(R.id.tv_client_dialog_times);

                CheckBox consumeCheck = (CheckBox) layout.findViewById(R.id.btn_client_dialog_consume);
                CheckBox chargeCheck = (CheckBox) layout.findViewById(R.id.btn_client_dialog_recharge);
                CheckBox timesCheck = (CheckBox) layout.findViewById(R.id.btn_client_dialog_times);

                // A checked box turns that criterion off: the flag becomes false, the bar stops
                // taking clicks, and the text and bar dim to 0.5 alpha. For example, checking the
                // consume box lets clients with any consume amount pass.
                consumeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isFilterConsume = !isChecked;
                        consumeBar.setBarClickable(!isChecked);
                        filterClient();
                        if (isChecked) {
                            mTextConsume.setAlpha(0.5f);
                            consumeBar.setAlpha(0.5f);
                        } else {
                            mTextConsume.setAlpha(1.0f);
                            consumeBar.setAlpha(1.0f);
                        }
                    }
                });

                //根据充值是否选中，启用SeekBar
                chargeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isFilterCharge = !isChecked;
                        filterClient();
                        chargeBar.setBarClickable(!isChecked);
                        if (isChecked) {
                            mTextCharge.setAlpha(0.5f);
                            chargeBar.setAlpha(0.5f);
                        } else {
                            mTextCharge.setAlpha(1.0f);
                            chargeBar.setAlpha(1.0f);
                        }
                    }
                });

                timesCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isFilterTimes = !isChecked;
                        filterClient();
                        timesBar.setBarClickable(!isChecked);
                        if (isChecked) {
                            mTextTimes.setAlpha(0.5f);
                            timesBar.setAlpha(0.5f);
                        } else {
                            mTextTimes.setAlpha(1.0f);
                            timesBar.setAlpha(1.0f);
                        }
                    }
                });

                // A bottom-anchored dialog that is full width and sized to its content, using the
                // custom style and animation.
                mDialog = new AlertDialog.Builder(getContext(), R.style.dialog_full)
                        .setView(layout)
                        .create();
                Window window = mDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialog_anim);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                //设置seekBar
                if(mClientList != null && mClientList.size() > 0){
                    //设置初始值
                    mMinConsume = mClientList.get(0).getConsume_amount();
                    // The minima are seeded from the first client so that the scan below can only
                    // lower them; the guard skips seeding when the list is empty.
                    mMinCharge = mClientList.get(0).getCharge_amount();
                    mMinTimes = mClientList.get(0).getTimes();
                }
                // Each metric keeps a running min and max, and the maxima start from whatever the
                // fields already hold. For example, with consume amounts 50, 20 and 300 and
                // mMaxConsume at 0.1: 50 raises the max to 50, 20 lowers the min to 20, and 300
                // raises the max to 300.
                for(ClientHot.ConditionDataBean bean : mClientList){
                    if(bean.getConsume_amount() < mMinConsume){
                        mMinConsume = bean.getConsume_amount();
                    }else if(bean.getConsume_amount() > mMaxConsume){
                        mMaxConsume = bean.getConsume_amount();
                    }
                    if(bean.getCharge_amount() < mMinCharge){
                        mMinCharge = bean.getCharge_amount();
                    }else if(bean.getCharge_amount() > mMaxCharge){
                        mMaxCharge = bean.getCharge_amount();
                    }
                    if(bean.getTimes() < mMinTimes){
                        mMinTimes = bean.getTimes();
                    }else if(bean.getTimes() > mMaxTimes){
                        mMaxTimes = bean.getTimes();
                    }
                }
                // The slope is picked from the consume maximum: above 10000 gives SLOPE_STEEP_X,
                // above 1000 gives SLOPE_STEEP, and otherwise SLOPE_NORMAL. A max of 2500, for
                // example, gives SLOPE_STEEP. The times bar always uses normal.
                if (mMaxConsume > 10000) {
                    consumeBar.setSlope(RangeSeekBar.SLOPE_STEEP_X);
                } else if (mMaxConsume > 1000) {
                    consumeBar.setSlope(RangeSeekBar.SLOPE_STEEP);
                } else {
                    consumeBar.setSlope(RangeSeekBar.SLOPE_NORMAL);
                }
                if (mMaxCharge > 10000) {
                    chargeBar.setSlope(RangeSeekBar.SLOPE_STEEP_X);
                } else if (mMaxCharge > 1000) {
                    chargeBar.setSlope(RangeSeekBar.SLOPE_STEEP);
                } else {
                    chargeBar.setSlope(RangeSeekBar.SLOPE_NORMAL);
                }

                timesBar.setSlope(RangeSeekBar.SLOPE_NORMAL);

                // Each upper limit is the scanned maximum plus 10, so the example range 20 to 300
                // becomes 20 to 310.
                consumeBar.setRules(mMinConsume, mMaxConsume + 10);
                chargeBar.setRules(mMinCharge, mMaxCharge + 10);
                timesBar.setRules(mMinTimes, mMaxTimes + 10);
                //初始化范围
                consumeBar.setPosition(0f, 1f);
                chargeBar.setPosition(0f, 1f);
                timesBar.setPosition(0f, 1f);
            }
        });
    }


    /**
     * Dismisses after starting the request, so the reply refreshes the list behind the closed
     * dialog. An empty id string here results in a full unfiltered reload, including a new dialog.
     */
    private void dialogSubmit() {
        initData(mIdList.toString());
        mDialog.dismiss();
        defaultSortUi();
    }

    /**
     * Rebuilds the selection from scratch each call. A client passes only if every enabled
     * criterion holds its value within inclusive bounds, and disabled criteria are skipped. For
     * example, if clients 7 and 12 pass, mIdList becomes "7,12" and the count becomes 2.
     */
    private void filterClient(){
        //重置
        mCurrentClientList.clear();
        mIdList = new StringBuffer("");
        mClientIdNum = 0;
        //筛选
        for(ClientHot.ConditionDataBean bean : mClientList){
            boolean isAdd = true;
            if(isFilterConsume && (!(bean.getConsume_amount() >= mMinConsume) || !(bean.getConsume_amount() <= mMaxConsume))){
                isAdd = false;
            }
            if(isFilterCharge && (!(bean.getCharge_amount() >= mMinCharge) || !(bean.getCharge_amount() <= mMaxCharge))){
                isAdd = false;
            }
            if(isFilterTimes && (!(bean.getTimes() >= mMinTimes) || !(bean.getTimes() <= mMaxTimes))){
                isAdd = false;
            }
            if(isAdd){
                mCurrentClientList.add(bean);
                mClientIdNum ++;
                // Only the first id is written without a leading comma, so the string never starts
                // with a comma.
                if(mClientIdNum == 1){
                    mIdList.append(bean.getClient_id());
                } else {
                    mIdList.append(",").append(bean.getClient_id());
                }
            }
        }
        // Pushes the new count to the dialog after the loop, once the list is complete.
        updateUiWithFilter(mClientIdNum);

    }

    /**
     * Shows the count if the dialog was built. A count of zero dims the submit button and stops it
     * from taking clicks, so a filtered submit always sends at least one id.
     */
    private void updateUiWithFilter(int num){
        if(mTvDialogNum != null){
            mTvDialogNum.setText(String.valueOf(num));
        }
        if(num == 0 && mDialogSubmit != null){
            mDialogSubmit.setAlpha(0.6f);
            mDialogSubmit.setClickable(false);
        } else {
            mDialogSubmit.setAlpha(1);
            mDialogSubmit.setClickable(true);
        }
    }

    /**
     * Only records a changed range and flags it; the reload waits for setUserVisibleHint, so a
     * hidden fragment does not fetch while it is off screen.
     */
    @Subscribe
    public void onEvent(ClientTimeRangeEvent event){
        if(mTimeRange != event.getTime_range()){
            isNeedUpdate = true;
            mTimeRange = event.getTime_range();
        }
    }
}
