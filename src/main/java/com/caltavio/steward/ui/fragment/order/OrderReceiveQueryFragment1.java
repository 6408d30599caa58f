/*
 * Shows the goods received on one day as a list with a summed total, and lets the user move
 * between days. The selected day is kept only as yyyy-MM-dd text in tvAt. onCreateView writes
 * today's date there, and the previous and next arrows, long presses and the date picker each
 * change that text and then call initData. initData parses the text to epoch seconds, queries the
 * API and refills the shared list. In every outcome it then calls complete, which hides the
 * progress bar and has setListView redraw the rows and the total, but only while listView shows
 * the views are still bound.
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

@ContentViewId(R.layout.fragment_order_receive_query)
public class OrderReceiveQueryFragment1 extends BaseFragment {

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

    //配送订单列表数据
    private CommonAdapter<OrderQuery> adapter;
    /**
     * Shared with the adapter: initData clears and refills this same list, and setListView redraws
     * the rows and computes the total from it.
     */
    private List<OrderQuery> list = new ArrayList<>();

    /**
     * Used both to format and to parse the text in tvAt, and selectDate splits that text on '-' on
     * the assumption that it is in this year-month-day order.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public OrderReceiveQueryFragment1() {
    }

    public static OrderReceiveQueryFragment1 newInstance() {
        return new OrderReceiveQueryFragment1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first, since initView writes tvAt and initData then parses it; putting
        // initData before initView would leave it with no date to read.
        ButterKnife.bind(this, rootView);
        initView();
        showProgress(true);
        // The first load passes no dialog because the inline progress bar started just above
        // covers it; later loads pass a loading dialog for complete to dismiss.
        initData(null);
        addViewListener();
        return rootView;
    }

    //添加控件点击与长按监听
    private void addViewListener() {
        //恢复前一天
        ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the shown date back one day by parsing the current text, shifting it and
                // writing it back, then reloads the list for the new day.
                Date date = DateUtils.addDay(DATE_PATTERN, tvAt.getText().toString(), -1);
                tvAt.setText(DateUtils.format(DATE_PATTERN, date));
                initData(DialogUtils.showProgress(getActivity(), "正在加载"));
            }
        });
        //跳转到后一天
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = DateUtils.addDay(DATE_PATTERN, tvAt.getText().toString(), 1);
                tvAt.setText(DateUtils.format(DATE_PATTERN, date));
                initData(DialogUtils.showProgress(getActivity(), "正在加载"));
            }
        });
        //长按快速到选择日期
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the arrow's ordinary click handler
                // does not also step the day.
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

    private void initData(final SweetAlertDialog dialog) {
        // Cleared before the request, so an error or failure leaves an empty list, which complete
        // then draws with a total of 0.0元.
        list.clear();
        // getTime is in milliseconds and the API is given seconds, so for example 1,500,000 ms
        // becomes 1500.
        long time = DateUtils.parse(DATE_PATTERN, tvAt.getText().toString()).getTime() / 1000;
        Call<BaseResult<List<OrderQuery>>> call = ApiClient.getApi().queryOrder(time, 1);
        call.enqueue(new ApiCallback<BaseResult<List<OrderQuery>>>(getClass()) {

            @Override
            public void success(Call<BaseResult<List<OrderQuery>>> call, Response<BaseResult<List<OrderQuery>>> response, BaseResult<List<OrderQuery>> result) {
                if (result.isSuccess()) {
                    // An empty body only adds a toast; addAll of nothing leaves the list empty.
                    if (result.getBody().isEmpty()) {
                        SuperToastUtils.showError("暂无收货数据");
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

            // Every outcome (success, HTTP error or failure) ends here, so while the view exists
            // the progress UI is hidden and the list redrawn, and any loading dialog is dismissed.
            public void complete() {
                // listView is null once onDestroyView has unbound the views, so a response
                // arriving after that skips all view updates but still dismisses the dialog.
                if (listView != null) {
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
        // The adapter is created on the first draw only; later draws hand it the list again and
        // notify it rather than replacing it.
        if (adapter == null) {
            adapter = new CommonAdapter<OrderQuery>(getActivity(), list, R.layout.item_order_receive_query) {
                @Override
                public void convert(CommonViewHolder holder, OrderQuery orderQuery) {
                    // Positions are zero-based, so the first row shows 1.
                    holder.setText(R.id.tv_position, holder.getPosition() + 1 + ".");
                    holder.setText(R.id.tv_product_name, orderQuery.getFull_name() + "(" + orderQuery.getUom_name() + ")");
                    holder.setText(R.id.tv_qty_delivery, orderQuery.getShow_qty_delivery_string());
                    holder.setText(R.id.tv_qty_receive, orderQuery.getShow_qty_receive_string());
                    holder.setText(R.id.tv_price, MathUtils.penny2dollar(orderQuery.getDelivery_price()) + "元/" + orderQuery.getUom_name());
                    holder.setText(R.id.tv_subtotal, orderQuery.getShow_receive_total_receivables() + "元");
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.setmDatas(list);
            adapter.notifyDataSetChanged();
        }
        // Sums each row's receivables through MathUtils.addForDouble; the double is concatenated
        // as it is, so an empty list shows 0.0元.
        double tatolAmount = 0;
        for (OrderQuery orderQuery : list) {
            tatolAmount = MathUtils.addForDouble(orderQuery.getShow_receive_total_receivables(), tatolAmount);
        }
        tvTotalAmount.setText(tatolAmount + "元");
    }

    private void initView() {
        // Today's date in DATE_PATTERN, taken from the current time, is the starting day for the
        // first load.
        String date = DateUtils.format(DATE_PATTERN, System.currentTimeMillis());
        tvAt.setText(date);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which is the state complete checks before it
        // touches any view.
        ButterKnife.unbind(this);
    }

    /**
     * Shows the progress UI and hides the data layout.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            // Visibility is set before the fade and again when the fade ends, so the final state
            // holds once the alpha animation finishes.
            layoutData.setVisibility(show ? View.GONE : View.VISIBLE);
            layoutData.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    layoutData.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            progress.setVisibility(show ? View.VISIBLE : View.GONE);
            progress.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progress.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
            layoutData.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    private void selectDate()
    {
        // Reads year, month and day back out of tvAt by splitting on '-'; text that is not in
        // DATE_PATTERN form makes parseInt or the array index throw.
        String[] dateArray = tvAt.getText().toString().split("-");
        int year = Integer.parseInt(dateArray[0]);
        int month = Integer.parseInt(dateArray[1]);
        int day = Integer.parseInt(dateArray[2]);
        // The month is passed one lower than the text shows, so text month 3 goes to the picker as
        // 2.
        DialogUtils.showDatePickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
            @Override
            public void onDateSet(View view, Date date) {
                // The picked date is passed to ViewUtils.setTimeWithTextView together with tvAt
                // before initData runs, and initData reads the day to load from tvAt.
                ViewUtils.setTimeWithTextView(date, tvAt, true);
                initData(DialogUtils.showProgress(OrderReceiveQueryFragment1.this.getActivity(), "正在加载"));
            }
        }, year, month - 1, day);
    }
}
