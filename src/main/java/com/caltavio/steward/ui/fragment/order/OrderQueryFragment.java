/*
 * Shows the order lines for one selected day, split into two lists with subtotals and a grand
 * total. The selected day lives only in the tvAt text, shown as today's label, yesterday's label
 * or a yyyy-MM-dd string; getSelectTime and setSelectTime convert between that text and a date
 * string. The arrow buttons, long presses and date picker change the day and call initData, which
 * requests the orders and, whatever the outcome, calls complete to hide the spinner and run
 * setListView. setListView partitions the response into the two lists, sums their amounts and
 * refreshes the two adapters. All view work depends on the fields ButterKnife binds in
 * onCreateView and clears in onDestroyView.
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
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.caltavio.steward.ui.view.BScrollView;
import com.caltavio.steward.ui.view.CusDatePickerView;
import com.caltavio.steward.ui.view.HListView;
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
 * 查询订单
 */
@ContentViewId(R.layout.fragment_order_query)
public class OrderQueryFragment extends BaseFragment {

    /**
     * Used both to format and parse dates and by selectDate, which splits the text on '-' and
     * expects year, month and day in that order.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    private CommonAdapter<OrderQuery> activitiesAdapter;
    private CommonAdapter<OrderQuery> yuAdapter;
    private CommonAdapter<OrderQuery> dingAdapter;

    @Bind(R.id.listView_activities)
    HListView mActivitiesListView;
    @Bind(R.id.tv_at)
    TextView tvAt;
    @Bind(R.id.listView_ding)
    HListView listViewDing;
    @Bind(R.id.tv_ding_subtotal)
    TextView tvDingSubtotal;
    @Bind(R.id.listView_yu)
    HListView listViewYu;
    @Bind(R.id.tv_yu_subtotal)
    TextView tvYuSubtotal;
    @Bind(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @Bind(R.id.tv_service_amount)
    TextView tvServiceAmount;
    @Bind(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @Bind(R.id.iv_subtract)
    ImageView ivSubtract;
    @Bind(R.id.iv_at)
    ImageView ivAt;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.scrollView)
    BScrollView scrollView;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.layout_data)
    LinearLayout layoutData;

    /**
     * Raw response for the selected day; initData clears it before each request and setListView
     * reads it to rebuild yuList and dingList.
     */
    private List<OrderQuery> list = new ArrayList<>();
    private List<OrderQuery> yuList = new ArrayList<>();
    private List<OrderQuery> dingList = new ArrayList<>();
    private List<OrderQuery> activitiesList = new ArrayList<>();
    /**
     * Today's and yesterday's dates in DATE_PATTERN, set by initView; they decide when tvAt shows
     * a label instead of a date.
     */
    private String todaySting = "";
    private String lastDayString = "";

    /**
     * The most recent request; responses from any earlier request are not added to the list.
     */
    private Call<BaseResult<List<OrderQuery>>> lastCall;

    public static OrderQueryFragment newInstance() {
        OrderQueryFragment fragment = new OrderQueryFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class returns the inflated view; binding must follow so the annotated fields
        // are set before onViewVisible uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // Order matters: initView writes today's label into tvAt before initData reads it back
        // through getSelectTime, and the first load passes no dialog because the inline spinner
        // from showProgress(true) shows the wait instead.
        initView();
        showProgress(true);
        initData(null);
        addViewListener();
    }

    private void addViewListener() {
        ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the day back by one and reloads; the new text goes through setSelectTime
                // so moving onto today or yesterday shows the label, not the date.
                Date date = DateUtils.addDay(DATE_PATTERN, getSelectTime(), -1);
                setSelectTime(DateUtils.format(DATE_PATTERN, date));
                initData(DialogUtils.showProgress(OrderQueryFragment.this.getActivity(), "正在加载"));
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Date date = DateUtils.addDay(DATE_PATTERN, getSelectTime(), 1);
                setSelectTime(DateUtils.format(DATE_PATTERN, date));
                initData(DialogUtils.showProgress(OrderQueryFragment.this.getActivity(), "正在加载"));
            }
        });
        // A long press on either arrow opens the date picker instead of stepping one day;
        // returning true consumes the event so no click follows.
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
     * 选择日期
     */
    private void selectDate() {
        // Relies on getSelectTime returning DATE_PATTERN text; for a label it returns the stored
        // date string, so the split still gives three parts.
        String[] dateArray = getSelectTime().split("-");
        int year = Integer.parseInt(dateArray[0]);
        int monthOfYear = Integer.parseInt(dateArray[1]);
        int dayOfMonth = Integer.parseInt(dateArray[2]);

        // The month read from the text is one-based and is passed minus one, so a text month of 3
        // reaches the picker as 2; the chosen date is written into tvAt and then the data is
        // reloaded.
        DialogUtils.showDatePickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
            @Override
            public void onDateSet(View view, Date date) {
                ViewUtils.setTimeWithTextView(date, tvAt, true);
                initData(DialogUtils.showProgress(OrderQueryFragment.this.getActivity(), "正在加载"));
            }
        }, year, monthOfYear - 1, dayOfMonth);
    }

    /**
     * 设置时间
     */
    private void setSelectTime(String time) {
        // Today wins over yesterday and any other value is shown as given, so the text always maps
        // back to a date string through getSelectTime.
        if (time.equals(todaySting)) {
            tvAt.setText("今日");
        } else if (time.equals(lastDayString)) {
            tvAt.setText("昨日");
        } else {
            tvAt.setText(time);
        }
    }

    private String getSelectTime() {
        // Inverse of setSelectTime: the two labels map back to the stored strings and any other
        // text is returned unchanged.
        return tvAt.getText().toString().equals("今日") ? todaySting : tvAt
                .getText().toString().equals("昨日") ? lastDayString
                : tvAt.getText().toString();
    }

    private void initData(final SweetAlertDialog dialog) {
        // The old rows are dropped before the new request, so a view rebuilt after a failed load
        // shows empty lists.
        list.clear();
        // The selected day is turned into seconds and one day (86400 s) is added, so a parsed
        // value of 1000000 s is sent as 1086400 s.
        long timeStamp = DateUtils.parse(DATE_PATTERN, getSelectTime()).getTime() / 1000;
        Call<BaseResult<List<OrderQuery>>> call = ApiClient.getApi().queryOrder(timeStamp + 24 * 3600, 1);
        // Kept so success can tell whether its call is still the latest; an older call's rows are
        // not added, though its empty-data toast and complete still run.
        lastCall = call;
        call.enqueue(new ApiCallback<BaseResult<List<OrderQuery>>>(getClass()) {
            @Override
            public void success(Call<BaseResult<List<OrderQuery>>> call, Response<BaseResult<List<OrderQuery>>> response, BaseResult<List<OrderQuery>> result) {
                if (result.isSuccess()) {
                    // An empty body still counts as success: the toast is shown and the lists are
                    // rebuilt empty.
                    if (result.getBody().isEmpty()) {
                        SuperToastUtils.showError("暂无订货数据");
                    }
                    if (call == lastCall) {
                        list.addAll(result.getBody());
                    }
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
            public void failure(Call<BaseResult<List<OrderQuery>>> call, Throwable e) {
                SuperToastUtils.showError(e.getMessage());
                complete();
            }

            // Every outcome goes through this method: success, HTTP error and network failure. It
            // dismisses any dialog that was passed in and, while the views are still bound, hides
            // the spinner and rebuilds both lists.
            public void complete() {
                // A null scrollView means onDestroyView has unbound the views, so only the dialog
                // is dismissed and no view is touched.
                if (null == scrollView) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    return;
                }
                showProgress(false);
                setListView();
                // The listener waits for the next layout pass, after the adapters have refilled
                // the lists, and removes itself first so the scroll back to the top runs once per
                // load.
                scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @TargetApi(16)
                    @Override
                    public void onGlobalLayout() {
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        scrollView.scrollTo(0, 0);
                    }
                });
                // The dialog is null on the first load from onViewVisible and set when a date
                // change started the request.
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void setListView() {

        // The lists are cleared and refilled in place because the adapters hold these same
        // instances.
        yuList.clear();
        dingList.clear();
        activitiesList.clear();

        int yuTotal = 0;
        int dingTotal = 0;

        for (int i = 0; i < list.size(); i++) {
            OrderQuery orderQuery = list.get(i);
            // Lines with qty_pre_order above zero go to yuList; zero or less go to dingList.
            // Amounts are summed as integers, e.g. yu amounts 150 and 250 with one ding amount 100
            // give yuTotal 400, dingTotal 100 and a total of 500 before penny2dollar converts
            // them.
            if (orderQuery.getQty_pre_order() > 0) {
                yuList.add(orderQuery);
                yuTotal = yuTotal + orderQuery.getProcourement_total_receivables();
            } else {
                dingList.add(orderQuery);
                dingTotal = dingTotal + orderQuery.getProcourement_total_receivables();
            }
        }
        tvYuSubtotal.setText(String.valueOf(MathUtils.penny2dollar(yuTotal)));
        tvDingSubtotal.setText(String.valueOf(MathUtils.penny2dollar(dingTotal)));
        tvTotalAmount.setText(String.valueOf(MathUtils.penny2dollar(dingTotal + yuTotal)));

        // The first call creates the adapter over yuList and attaches it; later calls hand over
        // the same list and notify, so the list view redraws without a new adapter.
        if (yuAdapter == null) {
            yuAdapter = new CommonAdapter<OrderQuery>(getActivity(), yuList, R.layout.item_order_query) {
                @Override
                public void convert(CommonViewHolder holder, OrderQuery orderQuery) {
                    // The visible number is the row position plus one, so the first row shows
                    // "1.".
                    holder.setText(R.id.tv_position, (holder.getPosition() + 1) + ".");
                    holder.setText(R.id.tv_product_name, orderQuery.getFull_name());
                    holder.setText(R.id.tv_qty, orderQuery.getShow_qty_procourement_string());
                    holder.setText(R.id.tv_price, orderQuery.getShow_procourement_price() + "元/" + orderQuery.getUom_name_string());
                    holder.setText(R.id.tv_subtotal, orderQuery.getShow_procourement_total_receivables() + "元");
                }
            };
            listViewYu.setAdapter(yuAdapter);
        } else {
            yuAdapter.setmDatas(yuList);
            yuAdapter.notifyDataSetChanged();
        }


        if (dingAdapter == null) {
            dingAdapter = new CommonAdapter<OrderQuery>(getActivity(), dingList, R.layout.item_order_query) {
                @Override
                public void convert(CommonViewHolder holder, OrderQuery orderQuery) {
                    holder.setText(R.id.tv_position, (holder.getPosition() + 1) + ".");
                    holder.setText(R.id.tv_product_name, orderQuery.getFull_name());
                    holder.setText(R.id.tv_qty, orderQuery.getShow_qty_procourement_string());
                    holder.setText(R.id.tv_price, orderQuery.getShow_procourement_price() + "元/" + orderQuery.getUom_name_string());
                    holder.setText(R.id.tv_subtotal, orderQuery.getShow_procourement_total_receivables() + "元");
                }
            };
            listViewDing.setAdapter(dingAdapter);
        } else {
            dingAdapter.setmDatas(dingList);
            dingAdapter.notifyDataSetChanged();
        }


        if (activitiesAdapter == null) {

        }
    }

    private void initView() {
        // Yesterday is computed from today's date at midnight, so both strings share DATE_PATTERN
        // and compare equal to what setSelectTime receives.
        todaySting = DateUtils.format(DATE_PATTERN, System.currentTimeMillis());
        lastDayString = DateUtils.format(DATE_PATTERN, DateUtils.addDay(todaySting + " 00:00:00", -1));
        setSelectTime(todaySting);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which complete and the animation end listeners check
        // before touching views.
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
            // Visibility is set at once and then each view's alpha is animated; the end listener
            // sets the final visibility again.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            layoutData.setVisibility(show ? View.GONE : View.VISIBLE);
            layoutData.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The animation can end after onDestroyView has nulled the field, hence the
                    // check.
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
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
            layoutData.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

}
