/*
 * Shows the pre-order list for one chosen day with its summed total, and lets the user step
 * through days or pick one. The chosen day is kept only in tvAt's text: setSelectTime writes it,
 * using the today or yesterday label when it matches todaySting or lastDayString, and
 * getSelectTime turns it back into a yyyy-MM-dd string. On each visit initView resets the day to
 * today and initData queries the server. The result is sorted into orderList and shown by
 * setListView, and each date change from the controls ends with another initData.
 */
package com.caltavio.steward.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.adapter.OrderPreQueryAdapter;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.OrderQuery;
import com.caltavio.steward.ui.view.CusDatePickerView;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@ContentViewId(R.layout.fragment_order_pre_query)
public class OrderPreQueryFragment extends BaseFragment {

    /**
     * Format of the date strings in todaySting, lastDayString and tvAt; selectDate's split on '-'
     * relies on it.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static OrderPreQueryFragment newInstance() {
        OrderPreQueryFragment fragment = new OrderPreQueryFragment();
        return fragment;
    }

    @Bind(R.id.iv_subtract)
    ImageView ivSubtract;
    @Bind(R.id.iv_at)
    ImageView ivAt;
    @Bind(R.id.tv_at)
    TextView tvAt;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.listView)
    StickyListHeadersListView listView;
    @Bind(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @Bind(R.id.tv_service_amount)
    TextView tvServiceAmount;
    @Bind(R.id.tv_total_amount)
    TextView tvTotalAmount;
    /**
     * Single list instance the adapter is built on; initData replaces its contents in place and
     * setListView sums over it.
     */
    private List<OrderQuery> orderList = new ArrayList<>();
    /**
     * Today and yesterday as yyyy-MM-dd, set in initView; they decide when tvAt shows a label
     * instead of a date.
     */
    private String todaySting = "";
    private String lastDayString = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);


        return rootView;
    }

    /**
     * The order matters because initData reads the day that initView sets. Listeners are set again
     * on each visit, but each setter replaces the previous listener, so they don't pile up.
     */
    @Override
    public void onViewVisible() {
        super.onViewVisible();
        initView();
        initData();
        addViewListener();
    }

    private OrderPreQueryAdapter adapter;

    private void addViewListener() {
        ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps one day back from the shown day. From the yesterday label, getSelectTime
                // yields lastDayString and the result is the day before it, shown as a plain date.
                Date date = DateUtils.addDay(DATE_PATTERN, getSelectTime().toString(), -1);
                setSelectTime(DateUtils.format(DATE_PATTERN, date));
                initData();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = DateUtils.addDay(DATE_PATTERN, getSelectTime().toString(), 1);
                setSelectTime(DateUtils.format(DATE_PATTERN, date));
                initData();
            }
        });
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                selectDate();
                return true;
            }
        };
        ivSubtract.setOnLongClickListener(longClickListener);
        ivAdd.setOnLongClickListener(longClickListener);

        tvAt.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                selectDate();
            }
        });
        ivAt.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                selectDate();
            }
        });
    }

    /**
     * Today is checked first, then yesterday. Any other string is shown as is, so it must already
     * follow DATE_PATTERN for getSelectTime and initData to read it back.
     */
    private void setSelectTime(String time) {
        if (time.equals(todaySting)) {
            tvAt.setText("今日");
        } else if (time.equals(lastDayString)) {
            tvAt.setText("昨日");
        } else {
            tvAt.setText(time);
        }
    }

    private String getSelectTime() {
        return tvAt.getText().toString().equals("今日") ? todaySting : (tvAt.getText().toString().equals("昨日") ? lastDayString : tvAt.getText().toString());

    }

    private void initView() {
        todaySting = DateUtils.format(DATE_PATTERN, System.currentTimeMillis());
        lastDayString = DateUtils.format(DATE_PATTERN, DateUtils.addDay(todaySting + " 00:00:00", -1));
        // Resets the shown day to today on every visit, dropping any earlier selection.
        setSelectTime(todaySting);


    }

    private void initData() {
        // The shown day is parsed and converted from milliseconds to whole seconds for the API.
        long time = (DateUtils.parse(DATE_PATTERN, getSelectTime())).getTime() / 1000;

        Call<BaseResult<List<OrderQuery>>> call = ApiClient.getApi().queryOrder(time, 3);
        call.enqueue(new ApiDialogCallback<List<OrderQuery>>(getActivity()) {
            @Override
            public void success(BaseResult<List<OrderQuery>> result) {
                // The request can finish after onDestroyView has unbound the views, leaving
                // listView null; the result is then dropped.
                if (listView == null) {
                    return;
                }
                List<OrderQuery> list = result.getBody();
                // An empty day shows the toast but still clears orderList and refreshes the list
                // and the total.
                if (list.isEmpty()) {
                    SuperToastUtils.showError("暂无预货数据");
                }
                Collections.sort(list, new Comparator<OrderQuery>() {
                    @Override
                    public int compare(OrderQuery lhs, OrderQuery rhs) {
                        return lhs.getExpected_arrival_date().compareTo(rhs.getExpected_arrival_date());
                    }
                });
                // Contents are replaced rather than the field reassigned, because the adapter was
                // built on this same instance.
                orderList.clear();
                orderList.addAll(list);
                setListView();
            }
        });
    }

    private void setListView() {
        if (adapter == null) {
            // The first result creates the adapter over orderList; later results only refresh it.
            adapter = new OrderPreQueryAdapter(getActivity(), orderList, R.layout.item_order_query) {
                @Override
                public void convert(CommonViewHolder holder, OrderQuery orderQuery) {
                    holder.setText(R.id.tv_position, holder.getPosition() + 1 + ".");
                    holder.setText(R.id.tv_product_name, orderQuery.getFull_name());
                    holder.setText(R.id.tv_qty, orderQuery.getShow_qty_pre_order_string());
                    holder.setText(R.id.tv_price, orderQuery.getShow_pre_price() + "元/" + orderQuery.getUom_name_string());
                    holder.setText(R.id.tv_subtotal, MathUtils.penny2dollar(orderQuery.getTotal_amount()) + "元");
                    holder.setVisible(R.id.view_line, false);
                }

            };
            listView.setAdapter(adapter);
        } else {
            adapter.setmDatas(orderList);
            adapter.notifyDataSetChanged();
        }
        // Adds up each entry's total converted by penny2dollar. The double is concatenated as is,
        // so an empty list shows 0.0 followed by the currency unit.
        double tatolAmount = 0;
        for (OrderQuery orderQuery : orderList) {
            tatolAmount = MathUtils.addForDouble(MathUtils.penny2dollar(orderQuery.getTotal_amount()), tatolAmount);
        }
        tvTotalAmount.setText(tatolAmount + "元");

    }


    private void selectDate() {
        // Relies on the shown day being yyyy-MM-dd text. The month is passed one lower, so a month
        // part of 03 reaches the dialog as 2.
        String[] dateArray = getSelectTime().split("-");
        int year = Integer.parseInt(dateArray[0]);
        int monthOfYear = Integer.parseInt(dateArray[1]);
        int dayOfMonth = Integer.parseInt(dateArray[2]);

        DialogUtils.showDatePickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
            @Override
            public void onDateSet(View view, Date date) {
                // ViewUtils writes the picked date into tvAt, and initData then reads it back
                // through getSelectTime.
                ViewUtils.setTimeWithTextView(date, tvAt, true);
                initData();
            }
        }, year, monthOfYear - 1, dayOfMonth);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the network callback checks listView before using
        // it.
        ButterKnife.unbind(this);
    }
}
