/*
 * Shows a store's credit figures and its account log entries for a chosen time range, grouped by
 * payment name in an expandable list. A preset radio button, the refresh button or the
 * custom-range dialog computes a start and end time in seconds and calls initData. initData clears
 * the shared map and keyList, sends the request, groups the reply and sorts each group newest
 * first. setListView then creates or notifies the inner Adapter, which reads map and keyList by
 * position. Tapping a child opens a details screen chosen by the entry's action, while
 * startCalendar and endCalendar keep the custom range between dialog openings.
 */
package com.caltavio.steward.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.AccountLog;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SnackbarUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * 额度日志查询
 */
@ContentViewId(R.layout.activity_limit_log_query)
public class LimitLogQueryActivity extends BaseActivity {

    /**
     * Filled by the generated view binder from these layout ids; they are null before binding and
     * after unbind.
     */
    @Bind(R.id.tv_total_limit) TextView tvTotalLimit;//总额度
    @Bind(R.id.tv_account_balance) TextView tvAccountBalance;//账户余额
    @Bind(R.id.tv_usable_limit) TextView tvUsableLimit;//可用额度

    @Bind(R.id.rb_one_day) RadioButton rbOneDay;//一天
    @Bind(R.id.rb_three_day) RadioButton rbThreeDay;//三天
    @Bind(R.id.rb_weekly) RadioButton rbWeekly;//一周
    /**
     * Bound to the rb_monthly id, and that id selects the one-month range in both listeners below.
     */
    @Bind(R.id.rb_monthly) RadioButton rbThreeMonthly;//一个月

    /**
     * Holds the four presets. After a custom search no button is checked, and the refresh listener
     * uses that state to repeat the custom range.
     */
    @Bind(R.id.rg_time) RadioGroup rgTime;
    @Bind(R.id.expandableListView) ExpandableListView expandableListView;
    @Bind(R.id.btn_refresh) Button btnRefresh;
    @Bind(R.id.emptyLayout) LinearLayout emptyLayout;
    @Bind(R.id.tv_find) TextView tvFind;

    /**
     * Log entries grouped by payment name. keyList holds the same keys in the order they were
     * first seen, and the adapter maps a group position to a key through keyList, so both
     * collections must be cleared and filled together.
     */
    private Map<String, List<AccountLog>> map = new LinkedHashMap<>();
    private List<String> keyList = new ArrayList<>();

    private Adapter adapter;

    /**
     * The most recent log request. Responses from any earlier request are ignored.
     */
    private Call<BaseResult<List<AccountLog>>> latestCall;

    /**
     * Custom range shown when the search dialog opens. The start begins as now and the end as the
     * same time a day later (set in onCreate). Only a search that passes its check in the dialog
     * changes them, and refresh reuses them when no preset is checked.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉阴影
        getSupportActionBar().setElevation(0);
        // Pushes the default custom end one day past the moment the screen opened.
        endCalendar.add(Calendar.DAY_OF_MONTH, 1);

        //默认显示今天 0点-24点
        long start_time = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", new Date()) + " 00:00:00").getTime() / 1000;
        long end_time = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", new Date()) + " 23:59:59").getTime() / 1000;
        // The first load covers today from 00:00:00 to 23:59:59 local time, in seconds. Each bound
        // is built by formatting the date as yyyy-MM-dd, appending a fixed time, parsing the
        // string back and dividing the milliseconds by 1000.
        initData(start_time, end_time);

        setTitle("额度收支查询");
    }

    @Override protected void initView(int saveInstanceState) {
        // Shows the current store's initial credit, current credit and deposit balance, each
        // converted with MathUtils.penny2dollar and turned into text by string concatenation.
        Store store = Store.getCurrentStore();
        tvTotalLimit.setText(MathUtils.penny2dollar(store.getInitial_credit_amount()) + "");
        tvUsableLimit.setText(MathUtils.penny2dollar(store.getCurrent_credit_amount()) + "");
        tvAccountBalance.setText(MathUtils.penny2dollar(store.getDeposit_account_balance()) + "");

        // Starts with the one-day preset selected, matching the one-day range that onCreate loads.
        rbOneDay.setChecked(true);
    }

    @Override protected void addViewListener() {
        rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Zero means no range was chosen. clearCheck in the find dialog fires this
                // listener with -1, which matches no case, so no request is sent for it.
                long startTime = 0;
                long endTime = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", new Date()) + " 23:59:59").getTime() / 1000;
                switch (checkedId) {
                    case R.id.rb_one_day:
                        // One day starts at 04:00:00 today. Three days and a week step that same
                        // 04:00:00 back with DateUtils.addDay, and every case ends at today's
                        // 23:59:59.
                        startTime = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", new Date()) + " 04:00:00").getTime() / 1000;
                        break;
                    case R.id.rb_three_day:
                        startTime = DateUtils.addDay(DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", new Date()) + " 04:00:00"), -3).getTime() / 1000;
                        break;
                    case R.id.rb_weekly:
                        startTime = DateUtils.addDay(DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", new Date()) + " 04:00:00"), -7).getTime() / 1000;
                        break;
                    case R.id.rb_monthly:
                        // The month range starts exactly one calendar month before now and keeps
                        // the current time of day. For example, a change at 15:20 starts at 15:20
                        // on the same day of the previous month.
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.MONTH, -1);
                        startTime = calendar.getTime().getTime() / 1000;
                        break;
                }

                if (0 != startTime) {
                    initData(startTime, endTime);
                }
            }
        });

        btnRefresh.setOnClickListener(new BaseOnClickListener() {
            @Override public void doClick(View v) {
                // Refresh recomputes the preset range from the current moment. One day starts at
                // 00:00:00 today, three days and a week go back from now keeping its time of day,
                // and a month goes back one calendar month.
                long startTime = 0;
                long endTime = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", new Date()) + " 23:59:59").getTime() / 1000;
                // With no preset checked (after a custom search) the custom range is queried again.
                switch (rgTime.getCheckedRadioButtonId()) {
                    case R.id.rb_one_day:
                        startTime = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", new Date()) + " 00:00:00").getTime() / 1000;
                        break;
                    case R.id.rb_three_day:
                        startTime = DateUtils.addDay(new Date(), -3).getTime() / 1000;
                        break;
                    case R.id.rb_weekly:
                        startTime = DateUtils.addDay(new Date(), -7).getTime() / 1000;
                        break;
                    case R.id.rb_monthly:
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.MONTH, -1);
                        startTime = calendar.getTime().getTime() / 1000;
                        break;
                    default:
                        // Custom range in seconds, taken from the stored calendars that the find
                        // dialog set. Before any search these hold the onCreate defaults of now
                        // and a day later.
                        startTime = startCalendar.getTimeInMillis() / 1000;
                        endTime = endCalendar.getTimeInMillis() / 1000;
                }
                // Unlike the change listener, refresh always sends a request, even when the same
                // preset is already checked.
                initData(startTime, endTime);
            }
        });

        tvFind.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                showFindDialog();
            }
        });
    }

    /**
     * Builds the custom-range dialog. The picker callbacks only rewrite the two text views, and
     * the stored calendars change only when Find passes its check, so closing the dialog another
     * way keeps the previous range for the next opening and for refresh.
     */
    private void showFindDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.noTitleDialog);
        View contentView = View.inflate(getActivity(), R.layout.view_limit_log_query_find_dialog, null);
        dialog.setContentView(contentView);
        dialog.show();

        final TextView tvStartAt = (TextView) contentView.findViewById(R.id.tv_start_at);
        final TextView tvEndAt = (TextView) contentView.findViewById(R.id.tv_end_at);
        Button btnFind = (Button) contentView.findViewById(R.id.btn_find);

        // The text shows minutes only, so seconds in the calendars are dropped once a search
        // parses the text back.
        tvStartAt.setText(DateUtils.format("yyyy-MM-dd HH:mm", startCalendar.getTime()));
        tvEndAt.setText(DateUtils.format("yyyy-MM-dd HH:mm", endCalendar.getTime()));

        tvStartAt.setOnClickListener(new BaseOnClickListener() {
            @Override public void doClick(View v) {
                // The start picker is bounded below by a fixed date and above by one day past now
                // (24*3600*1000 = 86,400,000 ms). It opens at the stored start rather than at the
                // text currently shown.
                TimePickerDialog timePicker = new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                    @Override public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        tvStartAt.setText(DateUtils.format("yyyy-MM-dd HH:mm", millseconds));
                    }
                }).setCancelStringId("取消").setSureStringId("确定").setTitleStringId("开始时间")
                      .setYearText("年").setMonthText("月").setDayText("日")
                      .setHourText("时").setMinuteText("分").setCyclic(false)
                      .setMinMillseconds(DateUtils.parse("yyyy-MM-dd", "2016-01-01").getTime())
                      .setMaxMillseconds(System.currentTimeMillis() + 24*3600*1000)
                      .setCurrentMillseconds(startCalendar.getTimeInMillis())
                      .setThemeColor(getResources().getColor(R.color.colorPrimary))
                      .setType(Type.ALL).setWheelItemTextNormalColor(getResources().getColor(R.color.blackFont))
                      .setWheelItemTextSelectorColor(getResources().getColor(R.color.greenFont)).setWheelItemTextSize(12).build();
                timePicker.show(getSupportFragmentManager(), "start_at");
            }
        });

        tvEndAt.setOnClickListener(new BaseOnClickListener() {
            @Override public void doClick(View v) {
                // The end picker has the same lower bound and its own upper offset from now, and
                // it likewise opens at the stored end rather than the shown text.
                TimePickerDialog timePicker = new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                    @Override public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        tvEndAt.setText(DateUtils.format("yyyy-MM-dd HH:mm", millseconds));
                    }
                }).setCancelStringId("取消").setSureStringId("确定").setTitleStringId("结束时间")
                      .setYearText("年").setMonthText("月").setDayText("日")
                      .setHourText("时").setMinuteText("分").setCyclic(false)
                      .setMinMillseconds(DateUtils.parse("yyyy-MM-dd", "2016-01-01").getTime())
                      .setMaxMillseconds(System.currentTimeMillis() + 1471228928L)
                      .setCurrentMillseconds(endCalendar.getTimeInMillis())
                      .setThemeColor(getResources().getColor(R.color.colorPrimary))
                      .setType(Type.ALL).setWheelItemTextNormalColor(getResources().getColor(R.color.blackFont))
                      .setWheelItemTextSelectorColor(getResources().getColor(R.color.greenFont)).setWheelItemTextSize(12).build();
                timePicker.show(getSupportFragmentManager(), "end_at");
            }
        });

        btnFind.setOnClickListener(new BaseOnClickListener() {
            @Override public void doClick(View v) {
                // Both texts are parsed back at minute precision into milliseconds; equal start
                // and end pass the check.
                long start_at = DateUtils.parse("yyyy-MM-dd HH:mm", tvStartAt.getText().toString()).getTime();
                long end_at = DateUtils.parse("yyyy-MM-dd HH:mm", tvEndAt.getText().toString()).getTime();
                if (start_at > end_at) {
                    // On an inverted range the snackbar shows and the dialog stays open with the
                    // user's choices intact.
                    SnackbarUtils.show(v, "开始时间不能大于结束时间");
                } else {
                    //清除 rg 选择
                    rgTime.clearCheck();
                    // Clearing the check first leaves the group with no checked id, so refresh
                    // later takes its default branch and repeats this range. The clear also fires
                    // the change listener with -1, which sends nothing.
                    dialog.dismiss();
                    startCalendar.setTimeInMillis(start_at);
                    endCalendar.setTimeInMillis(end_at);

                    // The request takes seconds, so the millisecond values are divided by 1000.
                    initData(start_at/1000, end_at/1000);
                }
            }
        });
    }

    /**
     * Requests log entries between start_time and end_time, both in seconds since the epoch, and
     * rebuilds map and keyList from the reply.
     */
    protected void initData(long start_time, /*结束时间*/long end_time) {
        String paymenyGid = "";
        // Clears before the request returns. An adapter that draws during the wait sees no groups,
        // and only the latest of overlapping requests fills the collections.
        map.clear();
        keyList.clear();

        // latestCall is set before enqueue, so when a reply arrives it can tell whether a later
        // initData has replaced this call.
        final Call<BaseResult<List<AccountLog>>> call = ApiClient.getApi().qureyAccountLog(start_time, end_time, paymenyGid);
        latestCall = call;
        call.enqueue(new ApiDialogCallback<List<AccountLog>>(getActivity()) {
            @Override public void success(BaseResult<List<AccountLog>> result) {
                // Identity comparison: a reply to a superseded call returns without adding
                // anything to map or keyList.
                if (call != latestCall) {
                    return;
                }
                // Grouping example: entries named A, B, A in that order give map {A: [first,
                // third], B: [second]} and keyList [A, B].
                List<AccountLog> list = result.getBody();
                for (int i = 0; i < list.size(); i++) {
                    AccountLog log = list.get(i);
                    if (map.containsKey(log.getPayment_name())) {
                        map.get(log.getPayment_name()).add(log);
                    } else {
                        List<AccountLog> logList = new ArrayList<>();
                        logList.add(log);
                        map.put(log.getPayment_name(), logList);
                        //记录键的顺序
                        keyList.add(log.getPayment_name());
                    }
                }
                sort();
            }

            // complete has no latestCall check, so it redraws from whatever map and keyList hold
            // when it runs.
            @Override public void complete() {
                setListView();
            }
        });
    }

    /**
     * Sorts every group in place, newest first, by comparing created_at strings with rhs before
     * lhs. In the yyyy-MM-dd HH:mm:ss form the child view parses, text order is time order, so on
     * one day 12:05:00 sorts above 09:30:00.
     */
    private void sort() {
        Set<String> keySet = map.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            List<AccountLog> list = map.get(key);
            Collections.sort(list, new Comparator<AccountLog>() {
                @Override public int compare(AccountLog lhs, AccountLog rhs) {
                    return rhs.getCreated_at().compareTo(lhs.getCreated_at());
                }
            });
        }
    }

    /**
     * The first call creates and attaches the adapter. Later calls only notify it, because it
     * reads map and keyList directly and so sees their new contents.
     */
    public void setListView() {
        if (null == adapter) {
            adapter = new Adapter();
            expandableListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // With no groups the empty layout replaces the list; otherwise the list is shown.
        if (map.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads map and keyList by position without copying them, so any change to those collections
     * needs notifyDataSetChanged, which setListView provides.
     */
    class Adapter extends BaseExpandableListAdapter {

        @Override public int getGroupCount() {
            return map.size();
        }

        @Override public int getChildrenCount(int groupPosition) {
            // The group position is turned into a key through keyList, and that key fetches the
            // list from map, so both collections must agree.
            return map.get(keyList.get(groupPosition)).size();
        }

        @Override public Object getGroup(int groupPosition) {
            return keyList.get(groupPosition);
        }

        @Override public Object getChild(int groupPosition, int childPosition) {
            return map.get(keyList.get(groupPosition)).get(childPosition);
        }

        @Override public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override public long getChildId(int groupPosition, int childPosition) {
            // Child ids combine both positions; for example, group 2 child 5 gives 2005. They stay
            // distinct while every group has fewer than 1000 children.
            return groupPosition * 1000 + childPosition;
        }

        @Override public boolean hasStableIds() {
            return true;
        }

        @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder = null;
            if (null == convertView) {
                convertView = View.inflate(getActivity(), R.layout.item_limit_log_group, null);
                holder = new GroupViewHolder();
                holder.iv = (ImageView) convertView.findViewById(R.id.iv);
                holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
                holder.tvPaymentName = (TextView) convertView.findViewById(R.id.tv_payment_name);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            // The group total sums the children's raw amounts before a single penny2dollar
            // conversion. For example, entries of 500 and -1200 total -700, which is shown in red.
            List<AccountLog> list = map.get(keyList.get(groupPosition));
            double amount = 0d;
            for (int i = 0; i < list.size(); i++) {
                amount += list.get(i).getAmount();
            }
            amount = MathUtils.penny2dollar(amount);
            // Zero and positive totals get an explicit plus sign and green text. Negative totals
            // keep the minus sign that number-to-text conversion gives and turn red.
            if (amount >= 0) {
                holder.tvAmount.setText("+" + amount);
                holder.tvAmount.setTextColor(getResources().getColor(R.color.greenFont));
            } else {
                holder.tvAmount.setText(amount + "");
                holder.tvAmount.setTextColor(getResources().getColor(R.color.redFont));
            }
            holder.tvPaymentName.setText(keyList.get(groupPosition));
            // Expanded groups show the bottom arrow, a white row and a green name. Collapsed
            // groups show the right arrow, a #eeeeee row and black text. Both states are set on
            // every bind because rows are reused.
            if (isExpanded) {
                holder.iv.setImageResource(R.drawable.bottom);
                convertView.setBackgroundColor(Color.WHITE);
                holder.tvPaymentName.setTextColor(getResources().getColor(R.color.greenFont));

            } else {
                holder.iv.setImageResource(R.drawable.right);
                convertView.setBackgroundColor(Color.parseColor("#eeeeee"));
                holder.tvPaymentName.setTextColor(getResources().getColor(R.color.blackFont));
            }
            return convertView;
        }

        /**
         * Rows are recycled through the holder stored in the view tag, so every field below is
         * reset on each bind.
         */
        @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ChildViewHolder holder;
            if (null == convertView) {
                holder = new ChildViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_limit_log_child, null);
                holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
                holder.tvPaymentName = (TextView) convertView.findViewById(R.id.tv_payment_name);
                holder.tvDate = (TextView) convertView.findViewById(R.id.date);
                holder.tvTime = (TextView) convertView.findViewById(R.id.time);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            List<AccountLog> list = map.get(keyList.get(groupPosition));
            final AccountLog accountLog = list.get(childPosition);

            // created_at is parsed as yyyy-MM-dd HH:mm:ss and shown split into MM-dd and HH:mm.
            String date = DateUtils.format("MM-dd", DateUtils.parse("yyyy-MM-dd HH:mm:ss", accountLog.getCreated_at()));
            String time = DateUtils.format("HH:mm", DateUtils.parse("yyyy-MM-dd HH:mm:ss", accountLog.getCreated_at()));
            holder.tvDate.setText(date);
            holder.tvTime.setText(time);
            holder.tvPaymentName.setText(accountLog.getPayment_name());
            double amount = MathUtils.penny2dollar(accountLog.getAmount());
            if (amount >= 0) {
                holder.tvAmount.setText("+" + amount);
                holder.tvAmount.setTextColor(getResources().getColor(R.color.greenFont));
            } else {
                holder.tvAmount.setText(amount + "");
                holder.tvAmount.setTextColor(getResources().getColor(R.color.redFont));
            }
            // A new listener is set on every bind, capturing the final accountLog, so a recycled
            // row opens the entry it now shows.
            convertView.setOnClickListener(new BaseOnClickListener() {
                @Override public void doClick(View v) {
                    int action = accountLog.getAction();

                    Bundle bundle = new Bundle();
                    // The entry is passed under the same key whichever details screen opens.
                    bundle.putSerializable("BaseLimitLogDetailsActivity.DATA_KEY", accountLog);

                    // 按 action 类型打开对应的详情页
                    if (action == 1) {
                        ActivityUtils.startActivity(getActivity(), LimitLogDetailsByRetailActivity.class, bundle);
                    } else if (action == 11) {
                        ActivityUtils.startActivity(getActivity(), LimitLogDetailsByClientActivity.class, bundle);
                    } else if (action == 3
                            || action == 5
                            || action == 9
                            || action == 10
                            || action == 12) {
                        ActivityUtils.startActivity(getActivity(), LimitLogDetailsByOrderActivity.class, bundle);
                    } else {
                        // Any action not listed above goes to the normal details screen, which
                        // also gets DATA_BOOLEAN set to false; the other screens get no such flag.
                        bundle.putBoolean("BaseLimitLogDetailsActivity.DATA_BOOLEAN", false);
                        ActivityUtils.startActivity(getActivity(), LimitLogDetailsByNormalActivity.class, bundle);
                    }
                }
            });
            return convertView;
        }

        @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holders keep a row's subviews, so findViewById runs only when a row is first inflated.
         */
        class GroupViewHolder {
            TextView tvPaymentName;
            TextView tvAmount;
            ImageView iv;
        }

        class ChildViewHolder {
            TextView tvDate;
            TextView tvTime;
            TextView tvPaymentName;
            TextView tvAmount;
        }
    }
}
