/*
 * Shows one day's received-goods lines with a date stepper, a date picker and per-line complaint
 * actions. Each time the fragment becomes visible, the date resets to today and that day is
 * queried. The result fills a shared list, which a single adapter renders and which is summed into
 * a total. The text of tvAt is the only store of the selected date, and getSelectTime reads it
 * back before every query. Stepping the date, picking a date or a complaint-success event all
 * clear the list and query again, and a successful response from any call but the latest adds no
 * rows.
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
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.ComplaintCommitSuccessEvent;
import com.caltavio.steward.model.Complaint;
import com.caltavio.steward.model.OrderReceiveQuery;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.ui.activity.ComplaintDetailsActivity;
import com.caltavio.steward.ui.activity.ComplaintInitDetailsActivity;
import com.caltavio.steward.ui.activity.ComplaintsCommitActivity;
import com.caltavio.steward.ui.view.CusDatePickerView;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

@ContentViewId(R.layout.fragment_order_receive_query)
public class OrderReceiveQueryFragment extends BaseFragment {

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

    /**
     * Created on the first setListView call and reused afterwards; it renders the same list object
     * that initData clears and refills.
     */
    private CommonAdapter<OrderReceiveQuery> adapter;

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
     * Every parse and format of the selected date uses this pattern, and getSelectTime returns
     * strings in it, e.g. "2016-01-01".
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";//日期格式

    /**
     * Compared with the current user's role gid when the complaint icon is tapped; on a match, an
     * error toast is shown and nothing else happens.
     */
    public static final String OPERATION_GID = "100500000000000022";//运营人员角色ID


    public static OrderReceiveQueryFragment newInstance() {
        return new OrderReceiveQueryFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding has to happen here, before onViewVisible's
        // listener and data calls touch the bound fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Registration lets onEvent receive ComplaintCommitSuccessEvent; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewVisible() {
        // initView has to run before initData, because it sets tvAt to today and initData reads
        // the date back from that text. Becoming visible again therefore always returns to today.
        // setOnClickListener replaces earlier listeners, so repeated calls do not stack them.
        super.onViewVisible();
        initView();
        showProgress(true);
        initData(null);
        addViewListener();
    }

    @Subscribe
    public void onEvent(ComplaintCommitSuccessEvent event) {
        // After a complaint is committed, reloads the currently selected date so each line's
        // complaint status is refreshed, showing a DialogUtils progress dialog instead of the
        // inline spinner.
        initData(DialogUtils.showProgress(getActivity(), "正在加载"));
    }


    /**
     * 添加控件监听事件
     */
    private void addViewListener() {

        ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the date from tvAt, shifts it one day with DateUtils.addDay, writes it
                // back through setSelectTime and queries it. For example, subtract on "2016-01-03"
                // yields "2016-01-02".
                Date date = DateUtils.addDay(DATE_PATTERN, getSelectTime(), -1);
                setSelectTime(DateUtils.format(DATE_PATTERN, date));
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

        // A long press on either arrow opens the date picker; returning true consumes the press,
        // so the one-day click does not also fire.
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                selectDate();
                return true;
            }
        };

        ivSubtract.setOnLongClickListener(longClickListener);
        ivAdd.setOnLongClickListener(longClickListener);

        // tvAt and ivAt go through BaseOnClickListener's doClick rather than onClick; both open
        // the same picker.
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
     * 查询收货数据
     */
    private void initData(final SweetAlertDialog dialog) {
        // Clearing and notifying first removes the previous day's rows while the new request is in
        // flight.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The selected date string is parsed with DATE_PATTERN, and getTime()'s milliseconds are
        // divided by 1000 into whole seconds, e.g. 1451606400000 becomes 1451606400.
        long timestamp = DateUtils.parse(DATE_PATTERN, getSelectTime()).getTime() / 1000;
        Call<BaseResult<List<OrderReceiveQuery>>> call = ApiClient.getApi().queryReceiveOrder(timestamp, 5);
        // Stored before enqueueing, so this call's success callback can tell whether it is still
        // the latest request.
        lastCall = call;

        call.enqueue(new ApiCallback<BaseResult<List<OrderReceiveQuery>>>(getClass()) {

            @Override
            public void success(Call<BaseResult<List<OrderReceiveQuery>>> call, Response<BaseResult<List<OrderReceiveQuery>>> response, BaseResult<List<OrderReceiveQuery>> result) {
                // A response to an older call, e.g. after two quick taps on add, only runs
                // complete() and adds no rows, so the list shows only the latest date's lines.
                if (call != lastCall) {
                    complete();
                    return;
                }
                if (result.isSuccess()) {
                    // An empty body still counts as success: a toast reports no data, and the
                    // empty list is rendered with a total of "0.0元".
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
            public void error(Call<BaseResult<List<OrderReceiveQuery>>> call, Response<BaseResult<List<OrderReceiveQuery>>> response) {
                // On an HTTP error, the toast shows the status code and the list stays as initData
                // cleared it, so the table is empty.
                SuperToastUtils.showError("错误码：" + response.code());
                complete();
            }

            @Override
            public void failure(Call<BaseResult<List<OrderReceiveQuery>>> call, Throwable t) {
                SuperToastUtils.showError(t.getMessage());
                complete();
            }

            // Runs on every outcome. listView is null after ButterKnife.unbind, so when the view
            // is gone the spinner and list are skipped. A dialog passed in is still dismissed.
            public void complete() {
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

    /**
     * 设置商品列表数据
     */
    private void setListView() {
        // The first call builds the adapter and attaches it to listView; later calls hand it the
        // same list and refresh it. The total is recomputed from the list every time.
        if (adapter == null) {
            adapter = new CommonAdapter<OrderReceiveQuery>(getActivity(), list, R.layout.item_order_receive_query) {
                @Override
                public void convert(final CommonViewHolder holder, final OrderReceiveQuery orderQuery) {
                    // getPosition()+1 is integer addition done before the concatenation, so
                    // position 0 shows "1.".
                    holder.setText(R.id.tv_position, holder.getPosition()+1 + ".");
                    // The unit found by FK_uom_gid supplies the name appended to the product name
                    // and to the price.
                    Uom uom = Uom.getUomByGid(orderQuery.getFK_uom_gid());
                    holder.setText(R.id.tv_product_name, orderQuery.getFull_name() + "(" + uom.getName() + ")");
                    holder.setText(R.id.tv_qty_delivery, orderQuery.getShow_qty_delivery());
                    holder.setText(R.id.tv_qty_receive, orderQuery.getShow_qty_receive());
                    holder.setText(R.id.tv_price, MathUtils.penny2dollar(orderQuery.getPrice_delivery()) + "元/" + uom.getName());
                    holder.setText(R.id.tv_subtotal, MathUtils.penny2dollar(orderQuery.getTotal_receivables()) + "元");

                    // The status label is visible only while isComplainting() is true.
                    holder.setVisible(R.id.tv_complaint_status,orderQuery.isComplainting());
                    holder.setText(R.id.tv_complaint_status, orderQuery.getComplaintStr());
                    // The rejected-quantity row appears only for a positive quantity. For KG items
                    // the value is divided by 1000 through MathUtils.divideForDouble before
                    // display; other units show it unchanged.
                    if (orderQuery.getQty_rejected() > 0){
                        if (orderQuery.isKG()){
                            holder.setText(R.id.tv_order_refuse, String.valueOf(MathUtils.divideForDouble(orderQuery.getQty_rejected(), 1000)));
                        } else {
                            holder.setText(R.id.tv_order_refuse, String.valueOf(orderQuery.getQty_rejected()));
                        }
                        holder.setVisible(R.id.layout_order_refuse, true);
                    } else {
                        holder.setVisible(R.id.layout_order_refuse, false);
                    }

                    // The complaint icon shows only when the selected date equals today's date
                    // formatted now, so earlier days offer no complaint action.
                    holder.setVisible(R.id.iv_complaints,
                            getSelectTime().equals(DateUtils.format(DATE_PATTERN, System.currentTimeMillis())));

                    holder.setOnClickListener(R.id.iv_complaints, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The role check comes first, so users with OPERATION_GID reach
                            // neither the complaint lookup nor the confirm dialog.
                            if (UserAuth.getCurrentUserAuth().getFK_role_gid().equals(OPERATION_GID)){
                                SuperToastUtils.showError ("运营人员不可以投诉哦 Σ(ﾟдﾟlll）");
                                return;
                            }
                            if (orderQuery.isComplainting()){
                                // An existing complaint is fetched by order name, product gid and
                                // line id. Status 0 opens ComplaintInitDetailsActivity and any
                                // other status opens ComplaintDetailsActivity. The bundle keys are
                                // the literal strings shown, so the receiving screen has to read
                                // exactly those strings.
                                Call<BaseResult<Complaint>> call = ApiClient.getApi()
                                        .getComplaint(orderQuery.getName(),
                                                orderQuery.getFK_product_gid(),
                                                String.valueOf(orderQuery.getLine_id()));
                                call.enqueue(new ApiDialogCallback<Complaint>(getActivity()) {
                                    @Override
                                    public void success(BaseResult<Complaint> result) {
                                        Complaint complaint = result.getBody();
                                        Bundle bundle = new Bundle();
                                        if (orderQuery.getComplaint_status() == 0){
                                            bundle.putSerializable("ComplaintInitDetailsActivity.KEY_DATA", complaint);
                                            ActivityUtils.startActivity(getActivity(), ComplaintInitDetailsActivity.class, bundle);
                                        } else {
                                            bundle.putSerializable("ComplaintDetailsActivity.DATA_KEY", complaint);
                                            ActivityUtils.startActivity(getActivity(), ComplaintDetailsActivity.class, bundle);
                                        }
                                    }
                                });
                                // Returning here keeps the new-complaint confirmation from also
                                // appearing.
                                return;
                            }
                            // With no complaint yet, confirming passes the whole line, serialized,
                            // to ComplaintsCommitActivity; cancel and dismiss do nothing.
                            DialogUtils.showWarning(getActivity(), "提示", "是否投诉此单?", "确定", "取消", new DialogUtils.DialogListener() {
                                @Override
                                public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {

                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("ComplaintsCommitActivity.KEY_DATA", orderQuery);
                                    ActivityUtils.startActivity(getActivity(), ComplaintsCommitActivity.class, bundle);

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

                }
            };

            listView.setAdapter(adapter);
        } else {
            adapter.setmDatas(list);
            adapter.notifyDataSetChanged();
        }

        // Each line's penny2dollar value is added with MathUtils.addForDouble. For example, lines
        // worth 12.5 and 3.0 sum to 15.5 and show as "15.5元", while an empty list shows "0.0元".
        double tatolAmount = 0.00;
        for (OrderReceiveQuery orderQuery : list) {
            tatolAmount = MathUtils.addForDouble(MathUtils.penny2dollar(orderQuery.getTotal_receivables()),
                    tatolAmount);
        }

        tvTotalAmount.setText(tatolAmount + "元");

    }

    /**
     * Shared with the adapter and changed only in place (clear, addAll), never replaced.
     */
    private List<OrderReceiveQuery> list = new ArrayList<>();

    /**
     * Today's date in DATE_PATTERN, set in initView; setSelectTime and getSelectTime map it to and
     * from the 今日 label.
     */
    private String todaySting = "";

    /**
     * Yesterday's date in DATE_PATTERN, set in initView and mapped to and from the 昨日 label.
     */
    private String lastDayString = "";

    /**
     * The most recent request; responses from any earlier request are not added to the list.
     */
    private Call<BaseResult<List<OrderReceiveQuery>>> lastCall;

    /**
     * 初始化日期显示
     */
    private void initView() {
        //获取当前日期
        todaySting = DateUtils.format(DATE_PATTERN, System.currentTimeMillis());

        //获取昨天日期
        lastDayString = DateUtils.format(DATE_PATTERN, DateUtils.addDay(todaySting + " 00:00:00", -1));
        //首先显示当前时间
        setSelectTime(todaySting);
    }

    /**
     * 设置显示的时间
     *
     * @param time 时间 例如:2016-01-01
     */
    private void setSelectTime(String time) {
        // Today and yesterday are shown as labels instead of their date text, e.g.
        // setSelectTime(lastDayString) shows 昨日; any other date shows as its own string.
        if (time.equals(todaySting)) {
            tvAt.setText("今日");
        } else if (time.equals(lastDayString)) {
            tvAt.setText("昨日");
        } else {
            tvAt.setText(time);
        }
    }

    /**
     * 获取显示的时间 例如:2016-01-01
     *
     * @return 时间
     */
    private String getSelectTime() {
        // Reverses setSelectTime: 今日 maps to todaySting, 昨日 to lastDayString, and any other text
        // is returned as is. Both strings must already have been set by initView.
        return tvAt.getText().toString().equals("今日") ?
                todaySting :
                tvAt.getText().toString().equals("昨日") ? lastDayString : tvAt.getText().toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the asynchronous callbacks check before touching
        // the UI.
        ButterKnife.unbind(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // show=true hides layoutData and shows progress; false does the reverse, each with a
            // short alpha fade.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set immediately and again when the fade ends, so each view ends in the
            // requested state. The end listeners check for null because unbind can run before the
            // animation finishes.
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
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            if (layoutData != null && progress != null) {
                // Without the animator API, the swap is immediate and skipped when either view is
                // unbound.
                progress.setVisibility(show ? View.VISIBLE : View.GONE);
                layoutData.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * 选择时间
     */
    private void selectDate() {
        // The picker opens on the selected date. For example, "2016-03-05" splits into 2016, 3 and
        // 5, and the month is passed as 2 after the subtraction below.
        String[] dateArray = getSelectTime().split("-");
        int year = Integer.parseInt(dateArray[0]);
        int monthOfYear = Integer.parseInt(dateArray[1]);
        int dayOfMonth = Integer.parseInt(dateArray[2]);

        DialogUtils.showDatePickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
            @Override
            public void onDateSet(View view, Date date) {
                // The picked date is written into tvAt by ViewUtils.setTimeWithTextView, and
                // initData then reads it back from that text through getSelectTime.
                ViewUtils.setTimeWithTextView(date, tvAt, true);
                initData(DialogUtils.showProgress(getActivity(), "正在加载"));
            }
        }, year, monthOfYear - 1, dayOfMonth);
    }
}
