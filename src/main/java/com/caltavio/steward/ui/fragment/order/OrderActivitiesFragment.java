/*
 * Shows one day's warehouse order rows as a two-part table, with a fixed name column beside a
 * horizontally scrolling detail column, plus totals for that day. Each time the fragment becomes
 * visible, initView resets the selected date to today and initData fetches that day's rows. The
 * result refills the shared list; initList then builds or refreshes both adapters, and updateInfo
 * sums the totals. The selected date lives only in the time label's text: setSelectTime writes it
 * and getSelectTime reads it back, with today and yesterday shown as labels instead of dates. The
 * arrow buttons and the date picker change that label and fetch again.
 */
package com.caltavio.steward.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.WarehouseProductQuery;
import com.caltavio.steward.throwable.ThrowableUtils;
import com.caltavio.steward.ui.view.CusDatePickerView;
import com.caltavio.steward.ui.view.CusHorizontalScrollView;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DeviceUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

@ContentViewId(R.layout.fragment_order_activities)
public class OrderActivitiesFragment extends BaseFragment {

    @Bind(R.id.list_order_name)
    ListView mNameListView;

    @Bind(R.id.list_order_content)
    ListView mProductListView;

    @Bind(R.id.horizontal_activities_title)
    CusHorizontalScrollView mHorizontalTitle;

    @Bind(R.id.hsl_content)
    CusHorizontalScrollView mHorizontalProduct;

    @Bind(R.id.tv_at)
    TextView mTvSelectTime;

    @Bind(R.id.iv_subtract)
    ImageView ivSubtract;

    @Bind(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Filled by initView. setSelectTime and getSelectTime compare against these to translate
     * between the two day labels and real dates, so they must be set before either method is used.
     */
    private String todaySting = "";
    private String lastDayString = "";

    @Bind(R.id.tv_activities_real_total)
    TextView mTvRealTotal;

    @Bind(R.id.tv_activities_total)
    TextView mTvTotal;

    @Bind(R.id.emptyLayout)
    LinearLayout mLayoutEmpty;

    private CommonAdapter<WarehouseProductQuery> mNameListAdapter;
    private CommonAdapter<WarehouseProductQuery> mProductListAdapter;
    /**
     * One list is shared by both adapters, so row i in the name column and in the detail column is
     * the same record. It is refilled in place rather than replaced.
     */
    private List<WarehouseProductQuery> mList = new ArrayList<>();
    /**
     * Dates move between methods as strings in this form, and selectDate splits them on dashes
     * into year, month and day.
     */
    private String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * Non-null only while a picker is open; selectDate checks it so a second picker is not opened.
     */
    private CusDatePickerView mDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills every view field from the root view, and the other methods rely on those
        // fields being set.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // initView must run first so the day strings and the label exist before initData reads
        // them. Because this runs on every visible call, the date returns to today each time.
        initView();
        initData();
    }


    public static OrderActivitiesFragment newInstance() {
        Bundle args = new Bundle();
        OrderActivitiesFragment fragment = new OrderActivitiesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initList() {
        if (mNameListAdapter == null) {
            mNameListAdapter = new CommonAdapter<WarehouseProductQuery>(getActivity(), mList, R.layout.item_product_analyse_name) {
                @Override
                public void convert(CommonViewHolder holder, WarehouseProductQuery bean) {
                    // Positions are zero-based, so the first row shows 1.
                    holder.setText(R.id.tv_position, String.valueOf(holder.getPosition() + 1));
                    holder.setText(R.id.tv_product_name, bean.getProduct_name());
                }
            };
            mProductListAdapter = new CommonAdapter<WarehouseProductQuery>(getActivity(), mList, R.layout.item_order_activities_content) {
                @Override
                public void convert(CommonViewHolder holder, WarehouseProductQuery bean) {
                    // Joins ratio and unit names; for example, ratio 12 with unit A and sales unit
                    // B gives 12A/B.
                    holder.setText(R.id.tv_order_uom, bean.getRatio() + bean.getUom_name() + "/" + bean.getSales_uom_name());
                    holder.setText(R.id.tv_activities_price, String.valueOf(MathUtils.penny2dollar(bean.getPromotion_cost())));
                    holder.setText(R.id.tv_order_procurement_num, String.valueOf(bean.getQty_procurement()));
                    holder.setText(R.id.tv_order_subtotal, String.valueOf(MathUtils.penny2dollar(bean.getSubtotal())));
                    holder.setText(R.id.tv_order_num, String.valueOf(bean.getQty_distribution()));
                    holder.setText(R.id.tv_order_all_subtotal, String.valueOf(MathUtils.penny2dollar(bean.getDistribution_subtotal())));
                    holder.setText(R.id.tv_order_status, bean.getStatus());
                    holder.setText(R.id.tv_order_time, bean.getDelivery_date());
                }
            };
            mNameListView.setAdapter(mNameListAdapter);
            mProductListView.setAdapter(mProductListAdapter);
            // Each horizontal view is given the other, so scrolling either the header or the body
            // can move both. The two list views are passed together to ViewUtils to link their
            // scrolling.
            mHorizontalTitle.setSynHorizontalScrollView(mHorizontalProduct);
            mHorizontalProduct.setSynHorizontalScrollView(mHorizontalTitle);
            ViewUtils.setListViewOnTouchAndScrollListener(mNameListView, mProductListView);
        } else {
            // Later results reuse the existing adapters: each receives the same mList, and the
            // notify calls redraw both columns.
            mNameListAdapter.setmDatas(mList);
            mProductListAdapter.setmDatas(mList);
            mNameListAdapter.notifyDataSetChanged();
            mProductListAdapter.notifyDataSetChanged();
        }
    }

    private void showViewEmpty(boolean isShow) {
        mLayoutEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        // Converts the selected date to whole seconds by dividing its millisecond time by 1000.
        // The second query argument is passed as an empty string.
        long param_date = DateUtils.parse(DATE_PATTERN, getSelectTime()).getTime() / 1000;
        Call<BaseResult<List<WarehouseProductQuery>>> call = ApiClient.getApi().queryWarehouseOrder(param_date, "");
        call.enqueue(new ApiDialogCallback<List<WarehouseProductQuery>>(getActivity()) {
            @Override
            public void success(BaseResult<List<WarehouseProductQuery>> result) {
                // Clearing and refilling keeps the list instance the adapters already hold. The
                // empty layout is shown when the day has no rows.
                mList.clear();
                mList.addAll(result.getBody());
                showViewEmpty(mList.size() == 0);
                initList();
                updateInfo();
            }
        });
    }

    /**
     * Adds up the raw subtotal and distribution subtotal across all rows, then converts each sum
     * once with penny2dollar. For two rows with subtotals 150 and 250, the value passed in is 400.
     * An empty list leaves both sums at zero.
     */
    private void updateInfo() {
        double total = 0;
        double real_total = 0;
        for (WarehouseProductQuery bean : mList) {
            total += bean.getSubtotal();
            real_total += bean.getDistribution_subtotal();
        }
        mTvTotal.setText("￥" + MathUtils.penny2dollar(total));
        mTvRealTotal.setText("￥" + MathUtils.penny2dollar(real_total));
    }

    private void initView() {

        todaySting = DateUtils.format(DATE_PATTERN, System.currentTimeMillis());
        // Yesterday is found by appending a midnight time to today's string, stepping back one
        // day, and formatting the result with the date pattern again.
        lastDayString = DateUtils.format(DATE_PATTERN, DateUtils.addDay(todaySting + " 00:00:00", -1));

        setSelectTime(todaySting);

        // Reads the current date back from the label and moves it back one day with Calendar,
        // where adding to DAY_OF_WEEK shifts by whole days across month and year ends. It then
        // writes the date back and refetches.
        ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = DateUtils.parse(DATE_PATTERN,getSelectTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_WEEK,-1);
                setSelectTime(DateUtils.format(DATE_PATTERN,calendar.getTimeInMillis()));
                initData();
            }
        });
        // Works like the back arrow but steps one day forward. Stepping forward from yesterday
        // turns the label back into the today label.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = DateUtils.parse(DATE_PATTERN,getSelectTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_WEEK,1);
                setSelectTime(DateUtils.format(DATE_PATTERN,calendar.getTimeInMillis()));
                initData();
            }
        });
    }

    /**
     * Today and yesterday appear as labels; any other date string is shown as it is.
     */
    private void setSelectTime(String time){
        if (time.equals(todaySting))
            mTvSelectTime.setText("今日");
        else if (time.equals(lastDayString))
            mTvSelectTime.setText("昨日");
        else
            mTvSelectTime.setText(time);
    }

    private String getSelectTime() {
        // The two labels map back to their stored date strings. Otherwise the label text itself is
        // taken as the date, so it must follow DATE_PATTERN for the callers that parse it.
        return mTvSelectTime.getText().toString().equals("今日") ? todaySting : (mTvSelectTime.getText().toString().equals("昨日") ? lastDayString : mTvSelectTime.getText().toString());
    }


    @OnClick({R.id.iv_at, R.id.tv_at})
    public void selectDate() {
        // Opens a picker only when none is open. The dismiss listener resets the field so the next
        // tap can open another.
        if (mDialog == null) {
            String date = getSelectTime();
            String[] dateArray = date.split("-");
            int year = Integer.parseInt(dateArray[0]);
            int mouth = Integer.parseInt(dateArray[1]);
            // The month is passed minus one below, turning the one-based month in the string into
            // zero-based form, so 3 becomes 2.
            int day = Integer.parseInt(dateArray[2]);

            mDialog = DialogUtils.createDatePickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
                @Override
                public void onDateSet(View view, Date date) {
                    // ViewUtils writes the picked date into the label, and initData then reads it
                    // back through getSelectTime.
                    ViewUtils.setTimeWithTextView(date, mTvSelectTime, true);
                    initData();
                }
            }, year, mouth - 1, day);
            if (mDialog != null) {
                mDialog.setOnDismissListener(new CusDatePickerView.OnDismissListener() {
                    @Override
                    public void onDismiss(View view) {
                        mDialog = null;
                    }
                });
                mDialog.show();
            } else {
                // When no picker could be created, a report carrying the device check result is
                // sent manually, and nothing is shown.
                ThrowableUtils.sendCrashManually(new Throwable("is samsung :" + DeviceUtils.isBrokenSamsungDevice()));
            }
        }
    }
}
