/*
 * Shows the return records for one selected day, their per-line amounts and a summed total. The
 * selected day lives only in the text of tvAt, as "今日", "昨日" or a yyyy-MM-dd string; getSelectTime
 * and setSelectTime translate between that text and a date string. The arrow buttons, long presses
 * and the date picker change the day and call initData. initData clears the shared list, starts a
 * request for that day and remembers it in lastCall. The callback fills the list only for the
 * latest request, then complete redraws the list and total and dismisses any loading dialog.
 */
package com.caltavio.steward.ui.fragment.order;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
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
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 退货查询页面
 */
@ContentViewId(R.layout.fragment_order_return_query)
public class OrderReturnQueryFragment extends BaseFragment {

    /**
     * Every date string here uses this year-month-day form; selectDate depends on it by splitting
     * on "-" into three numbers.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    @Bind(R.id.iv_subtract)
    ImageView ivSubtract;
    @Bind(R.id.iv_at)
    ImageView ivAt;
    @Bind(R.id.tv_at)
    TextView tvAt;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @Bind(R.id.tv_service_amount)
    TextView tvServiceAmount;
    @Bind(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.layout_data)
    LinearLayout layoutData;

    /**
     * Created on the first setListView call and reused after that; it renders the same list
     * instance held below.
     */
    private CommonAdapter<OrderQuery> adapter;

    /**
     * initData clears this list and the latest callback refills it, so the adapter always shows
     * the current contents.
     */
    private List<OrderQuery> list = new ArrayList<>();

    /**
     * The most recent request; responses from any earlier request are not added to the list.
     */
    private Call<BaseResult<List<OrderQuery>>> lastCall;

    public static OrderReturnQueryFragment newInstance() {
        return new OrderReturnQueryFragment();
    }

    /**
     * Set by initView; setSelectTime compares against them to show the labels. Until initView runs
     * both are empty.
     */
    private String todaySting = "";
    private String lastDayString = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * initView must run before initData, because initData reads the day back through
     * getSelectTime. The first load passes no dialog; showProgress(true) shows the progress bar
     * instead.
     */
    @Override
    public void onViewVisible() {
        super.onViewVisible();
        initView();
        showProgress(true);
        initData(null);
        addViewListener();
    }

    private void addViewListener() {
        ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: when tvAt shows "今日", getSelectTime returns todaySting; one day earlier
                // equals lastDayString, so setSelectTime shows "昨日".
                Date date = DateUtils.addDay(DATE_PATTERN, getSelectTime(), -1);
                setSelectTime(DateUtils.format(DATE_PATTERN, date));
                // The dialog is handed to initData so that the request's complete step can dismiss
                // it.
                initData(DialogUtils.showProgress(getActivity(), "正在加载"));
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = DateUtils.addDay(DATE_PATTERN, getSelectTime(), 1);
                setSelectTime(DateUtils.format(DATE_PATTERN, date));
                initData(DialogUtils.showProgress(getActivity(), "正在加载"));
            }
        });

        // A long press on either arrow opens the date picker instead of stepping one day.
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
     * Reloads the list for the day in tvAt; pass a dialog to have it dismissed when the request
     * ends, or null when there is none.
     */
    private void initData(final SweetAlertDialog dialog) {
        // The previous day's rows are cleared at once, so they do not stay on screen while the
        // request is pending.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The service receives the start of the selected day as seconds, so the milliseconds from
        // getTime are divided by 1000.
        long time = DateUtils.parse(DATE_PATTERN, getSelectTime()).getTime() / 1000;
        Call<BaseResult<List<OrderQuery>>> call = ApiClient.getApi().queryOrder(time, 4);
        // lastCall is set before enqueue so that any callback arriving later can tell whether its
        // request is still the latest one.
        lastCall = call;
        call.enqueue(new ApiCallback<BaseResult<List<OrderQuery>>>(getClass()) {
            @Override
            public void success(Call<BaseResult<List<OrderQuery>>> call, Response<BaseResult<List<OrderQuery>>> response, BaseResult<List<OrderQuery>> result) {
                // A response to an older request adds nothing, but it still runs complete so that
                // its own loading dialog is dismissed.
                if (call != lastCall) {
                    complete();
                    return;
                }
                if (result.isSuccess()) {
                    // An empty body shows a notice; the addAll that follows then adds no rows.
                    if (result.getBody().isEmpty()) {
                        SuperToastUtils.showError("暂无退货数据");
                    }
                    list.addAll(result.getBody());
                } else {
                    SuperToastUtils.showError(result.getMsg());
                }
                complete();
            }

            @Override
            public void error(Call<BaseResult<List<OrderQuery>>> call, Response<BaseResult<List<OrderQuery>>> response) {
                SuperToastUtils.showError("错误码：" + response.code());
                complete();
            }

            @Override
            public void failure(Call<BaseResult<List<OrderQuery>>> call, Throwable t) {
                SuperToastUtils.showError(t.getMessage());
                complete();
            }

            // layoutData is null after onDestroyView unbinds the views, so the UI is updated only
            // while the views exist. The dialog is dismissed in either case.
            public void complete() {
                if (layoutData != null) {
                    showProgress(false);
                    setListView();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
    }

    private void setListView() {
        if (adapter == null) {
            // The adapter receives the list instance itself, so later changes to list show after a
            // notifyDataSetChanged.
            adapter = new CommonAdapter<OrderQuery>(getActivity(), list, R.layout.item_order_receive_query) {
                @Override
                public void convert(CommonViewHolder holder, OrderQuery orderQuery) {
                    // Numbering is one-based: position 0 shows "1.".
                    holder.setText(R.id.tv_position, (holder.getPosition() + 1) + ".");
                    holder.setText(R.id.tv_product_name, orderQuery.getFull_name() + "(" + orderQuery.getUom_name() + ")");
                    holder.setText(R.id.tv_qty_delivery, orderQuery.getShow_qty_receive_string());
                    holder.setText(R.id.tv_qty_receive, orderQuery.getShow_qty_return_string());
                    holder.setText(R.id.tv_price, orderQuery.getShow_return_price() + "元/" + orderQuery.getUom_name());
                    holder.setText(R.id.tv_subtotal, orderQuery.getShow_return_total_receivables() + "元");

                    // The shared item layout has complaint views that do not apply to returns, so
                    // they are hidden.
                    holder.setVisible(R.id.iv_complaints,false);
                    holder.setVisible(R.id.tv_complaint_status,false);
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.setmDatas(list);
            adapter.notifyDataSetChanged();
        }

        // Adds up the return totals of the rows currently in the list; with no rows the double
        // stays 0 and the label reads "0.0元".
        double tatolAmount = 0;
        for (OrderQuery orderQuery : list) {
            tatolAmount = MathUtils.addForDouble(orderQuery.getShow_return_total_receivables(), tatolAmount);
        }
        tvTotalAmount.setText(tatolAmount + "元");

    }


    /**
     * Shows "今日" or "昨日" when the date string matches today or yesterday, and the date itself
     * otherwise.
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

    /**
     * Reverses setSelectTime: the two labels map back to their date strings, and any other text is
     * already a date string.
     */
    private String getSelectTime() {
        return tvAt.getText().toString().equals("今日") ? todaySting : tvAt.getText().toString().equals("昨日") ? lastDayString : tvAt.getText()
                .toString();

    }

    private void initView() {
        todaySting = DateUtils.format(DATE_PATTERN, System.currentTimeMillis());
        // Yesterday is found by stepping back one day from midnight of today and formatting the
        // result in DATE_PATTERN.
        lastDayString = DateUtils.format(DATE_PATTERN, DateUtils.addDay(todaySting + " 00:00:00", -1));


        setSelectTime(todaySting);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; the null checks in complete and showProgress rely on
        // this.
        ButterKnife.unbind(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            layoutData.setVisibility(show ? View.GONE : View.VISIBLE);
            layoutData.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (layoutData != null) {
                        layoutData.setVisibility(show ? View.GONE : View.VISIBLE);
                    }
                }
            });

            progress.setVisibility(show ? View.VISIBLE : View.GONE);
            progress.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (progress != null) {
                        progress.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                }
            });
        } else {

            // Returns early when the views are already unbound.
            if (progress == null || layoutData == null) {
                return;
            }

            progress.setVisibility(show ? View.VISIBLE : View.GONE);
            layoutData.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }


    private void selectDate() {
        // Splits the selected yyyy-MM-dd string into year, month and day for the picker's starting
        // date.
        String[] dateArray = getSelectTime().split("-");

        int year = Integer.parseInt(dateArray[0]);
        int monthOfYear = Integer.parseInt(dateArray[1]);
        int dayOfMonth = Integer.parseInt(dateArray[2]);

        DialogUtils.showDatePickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
            @Override
            public void onDateSet(View view, Date date) {
                // The picked date is written into tvAt before initData runs, so that initData
                // reads the new day.
                ViewUtils.setTimeWithTextView(date, tvAt, true);
                initData(DialogUtils.showProgress(getActivity(), "正在加载"));

            }
        }, year, monthOfYear - 1, dayOfMonth);
    }

}
