/*
 * Shows one month's inventory records and lets the user move between months. The text in tvAt is
 * the only month state. initView fills it with the previous month, and every fetch reads the month
 * back from that text. So each handler that changes the month writes the label first and then
 * calls initData. initData requests the list for that month in seconds, refills mList and hands it
 * to initRv. initRv builds the list adapter on the first result and only redraws on later ones.
 * Tapping a row opens the detail screen for that record.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonRecyclerAdapter;
import com.caltavio.steward.adapter.CommonRecyclerViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.Inventory;
import com.caltavio.steward.ui.view.CusDatePickerView;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

@ContentViewId(R.layout.activity_inventory_query)
public class InventoryQueryActivity extends BaseActivity {
    /**
     * This format is both displayed in tvAt and parsed back from it, so every request and every
     * month step round-trips through it. Changing it changes what is parsed and sent.
     */
    public static final String DATE_PATTERN = "yyyy-MM";
    @Bind(R.id.iv_subtract)
    ImageView ivSubtract;
    @Bind(R.id.iv_at)
    ImageView ivAt;
    @Bind(R.id.tv_at)
    TextView tvAt;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.rv_inventory)
    RecyclerView mRvInventory;
    /**
     * This holds the current month's records. It is the same list the adapter is given, and it is
     * cleared and refilled on each successful fetch.
     */
    private List<Inventory> mList = new ArrayList<>();
    /**
     * This stays null until the first successful fetch, when initRv creates it; afterwards it is
     * reused.
     */
    private CommonRecyclerAdapter<Inventory> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(int operateId) {
        super.initView(operateId);
        Calendar lastDate = Calendar.getInstance();
        // Moving to day 1 before stepping back keeps the result inside the previous month.
        // Subtracting a month from the 31st could otherwise clamp to the last day of a shorter
        // month.
        lastDate.set(Calendar.DATE, 1);//设为当前月的1号
        lastDate.add(Calendar.MONTH, -1);//减一个月
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        tvAt.setText(sdf.format(lastDate.getTime()));
    }

    @Override
    protected void initData() {
        super.initData();
        Date date = DateUtils.parse(DATE_PATTERN, tvAt.getText().toString());
        // The request takes the parsed month as whole seconds: milliseconds divided by 1000 with
        // truncation, so 1,700,000,000,123 ms becomes 1,700,000,000.
        long time = date.getTime() / 1000;
        Call<BaseResult<List<Inventory>>> call = ApiClient.getApi().getInventoryQueryList(time);
        call.enqueue(new ApiDialogCallback<List<Inventory>>(getActivity()) {
            @Override
            public void success(BaseResult<List<Inventory>> result) {
                // This replaces rather than appends, so records from different months never mix.
                // The adapter sees the new contents when initRv runs next.
                mList.clear();
                mList.addAll(result.getBody());
                initRv();
            }

            @Override
            public void onFailure(Call<BaseResult<List<Inventory>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add carries across years, so stepping back from January gives December
                // of the prior year. The label is rewritten before initData so the fetch reads the
                // new month.
                Date date = DateUtils.parse(DATE_PATTERN, tvAt.getText().toString());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.MONTH, -1);
                tvAt.setText(DateUtils.format(DATE_PATTERN, calendar.getTimeInMillis()));
                initData();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = DateUtils.parse(DATE_PATTERN, tvAt.getText().toString());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // This is the forward step: for example, a December label becomes January of the
                // next year, and then the list is fetched for that month.
                calendar.add(Calendar.MONTH, 1);
                tvAt.setText(DateUtils.format(DATE_PATTERN, calendar.getTimeInMillis()));
                initData();
            }
        });
        // The label and its icon both open the same month picker.
        tvAt.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View view) {
                selectDate();
            }
        });
        ivAt.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View view) {
                selectDate();
            }
        });
    }

    //选择日期
    private void selectDate() {
        // This passes three dates to the picker: the shown month as the current selection, 2016-01
        // and the present time. A picked date is written to tvAt and then triggers a refetch.
        Date selectTime = DateUtils.parse(DATE_PATTERN, tvAt.getText().toString());
        DialogUtils.showNoDayPickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
            @Override
            public void onDateSet(View view, Date date) {
                ViewUtils.setTimeWithTextView(date, tvAt, false);
                initData();
            }
        }, selectTime, DateUtils.parse(DATE_PATTERN, "2016-01"), new Date());
    }

    //刷新适配器
    private void initRv() {
        // On the first call this sets the layout manager and creates the adapter over mList. Later
        // calls pass the same list back and redraw it.
        if (mAdapter == null) {
            mRvInventory.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new CommonRecyclerAdapter<Inventory>(getActivity(), mList, R.layout.item_inventory_query) {
                @Override
                public void convert(CommonRecyclerViewHolder holder, int position, Inventory bean) {
                    holder.setText(R.id.tv_inventory_species, bean.getInventory_type_name());
                    holder.setText(R.id.tv_inventory_num, bean.getSn());
                    holder.setText(R.id.tv_inventory_name, bean.getMemo());
                    holder.setText(R.id.tv_inventory_time, bean.getCreated_at());
                    holder.setText(R.id.tv_inventory_staff, bean.getStaff_name());
                    // The stock value and 100.0 go through MathUtils.divideForDouble. The result
                    // is shown after ￥ here and is sent as stock_inventory_total on click.
                    holder.setText(R.id.tv_inventory_amount, "￥" + String.valueOf(MathUtils.divideForDouble(bean.getStock_inventory_value(), 100.0)));
                }

                @Override
                public void onItemClick(CommonRecyclerViewHolder holder, int position, Inventory bean) {
                    Bundle bundle = new Bundle();
                    // These keys and value types (a double total and the gid as a String) are what
                    // InventoryDetailActivity receives.
                    bundle.putDouble("stock_inventory_total", MathUtils.divideForDouble(bean.getStock_inventory_value(), 100.0));
                    bundle.putString("stock_inventory_gid", String.valueOf(bean.getGid()));
                    ActivityUtils.startActivity(getActivity(), InventoryDetailActivity.class, bundle);
                }
            };
            mRvInventory.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mList);
            mAdapter.notifyDataSetChanged();
        }
    }
}
