/*
 * Shows a per-product sales analysis for a chosen time range as two side-by-side list views, names
 * and ranks on the left and figures on the right, backed by one shared list. A preset radio group,
 * a refresh button or a custom start/end dialog each compute a range in epoch seconds and pass it
 * to initData, which fetches the rows and replaces the list in place. Clicking a column header
 * switches the shared sort mode, re-sorts the list and refreshes both adapters, so rank numbers
 * always follow the current order. Fields startCalendar/endCalendar hold the last custom range,
 * and startStr, endStr and isOneDay hold the date text that row clicks pass to the details screen.
 */
package com.caltavio.steward.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.ProductAnalyse;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.ui.view.CusHorizontalScrollView;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SnackbarUtils;
import com.caltavio.steward.utils.TextUtils;
import com.caltavio.steward.utils.ViewUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

/**
 * The layout comes from the ContentViewId annotation rather than an explicit setContentView call
 * in this class.
 */
@ContentViewId(R.layout.activity_product_analyse)
public class ProductAnalyseActivity extends BaseActivity {

    @Bind(R.id.rb_one_day)
    RadioButton rbOneDay;
    @Bind(R.id.rb_yesterday)
    RadioButton rbYesterday;
    @Bind(R.id.rb_weekly)
    RadioButton rbWeekly;
    @Bind(R.id.rb_monthly)
    RadioButton rbMonthly;
    @Bind(R.id.rg_time)
    RadioGroup rgTime;
    @Bind(R.id.tv_find)
    TextView tvFind;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.emptyLayout)
    LinearLayout emptyLayout;

    @Bind(R.id.tv_retail_hint)
    TextView tvRetailHint;
    @Bind(R.id.tv_scale_hint)
    TextView tvScaleHint;
    @Bind(R.id.tv_pre_profit_hint)
    TextView tvPreProfitHint;
    @Bind(R.id.tv_pre_profit_rate_hint)
    TextView tvPreProfitRateHint;
    @Bind(R.id.tv_retail_cost_hint)
    TextView tvRetailCostHint;
    @Bind(R.id.tv_loss_qty_hint)
    TextView tvLossQtyHint;
    @Bind(R.id.tv_loss_amount_hint)
    TextView tvLossAmountHint;
    @Bind(R.id.hsl_hint)
    CusHorizontalScrollView hslHint;

    @Bind(R.id.listView_name)
    ListView listViewName;
    @Bind(R.id.listView_content)
    ListView listViewContent;
    @Bind(R.id.hsl_content)
    CusHorizontalScrollView hslContent;
    @Bind(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Together with endCalendar, keeps the last custom range; the find dialog pre-fills from it,
     * and refresh falls back to it when no preset is checked.
     */
    private Calendar startCalendar = Calendar.getInstance();//开始时间
    private Calendar endCalendar = Calendar.getInstance();//结束时间
    /**
     * The one list both adapters are built on; it is cleared and refilled, never reassigned, so
     * the adapters keep pointing at current data.
     */
    private List<ProductAnalyse> list = new LinkedList<>();//原始数据
    private CommonAdapter<ProductAnalyse> contentAdapter;
    private CommonAdapter<ProductAnalyse> nameAdapter;
    /**
     * Chooses whether a row click sends a single date or a start-to-end range to the details
     * screen; initData's success handler sets it after each fetch.
     */
    private boolean isOneDay = true;
    /**
     * Dates of the last successful fetch, formatted yyyy-MM-dd, used only for the details screen's
     * date text.
     */
    private String startStr;
    private String endStr;

    /**
     * Starts as descending retail amount, so the first load is sorted by that column before any
     * header is tapped.
     */
    private SortType mSortType = SortType.HINT_DOWN;

    /**
     * Checks the one-day preset so the selection matches the range that initData requests on first
     * load.
     */
    @Override
    protected void initView(int flags) {
        rbOneDay.setChecked(true);
    }

    @Override
    protected void initData() {
        // Makes the default custom range run from now to the same time tomorrow, which the find
        // dialog shows the first time it opens.
        endCalendar.add(Calendar.DAY_OF_MONTH, 1);

        long start_at;
        long end_at;
        Calendar now = Calendar.getInstance();
        // A business day runs from 04:00 to 04:00 the next day. At 02:30 on day D the range is D-1
        // 04:00 to D 04:00; at 10:00 on day D it is D 04:00 to D+1 04:00.
        if (now.get(Calendar.HOUR_OF_DAY) < 4) {
            Date yesterday = DateUtils.addDay(now.getTime(), -1);
            start_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", yesterday) + " 04:00:00").getTime() / 1000;
            end_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", now.getTime()) + " 04:00:00").getTime() / 1000;
        } else {
            Date tomorrow = DateUtils.addDay(now.getTime(), 1);
            start_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", now.getTime()) + " 04:00:00").getTime() / 1000;
            end_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", tomorrow) + " 04:00:00").getTime() / 1000;
        }

        // Runs before the request so both adapters exist and the empty view shows while the list
        // is still empty.
        setListView();
        initData(start_at, end_at);
    }

    @Override
    protected void addViewListener() {
        // Each header tap flips that column between up and down if it is already the sort column;
        // otherwise it becomes the sort column, descending first.
        tvRetailHint.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSortType == SortType.HINT_DOWN) {
                            mSortType = SortType.HINT_UP;
                        } else {
                            mSortType = SortType.HINT_DOWN;
                        }
                        sort();
                        setListView();
                    }
                }
        );

        tvLossAmountHint.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSortType == SortType.DAMAGE_DOWN) {
                            mSortType = SortType.DAMAGE_UP;
                        } else {
                            mSortType = SortType.DAMAGE_DOWN;
                        }
                        sort();
                        setListView();
                    }
                }
        );
        tvRetailCostHint.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSortType == SortType.COST_DOWN) {
                            mSortType = SortType.COST_UP;
                        } else {
                            mSortType = SortType.COST_DOWN;
                        }
                        sort();
                        setListView();
                    }
                }
        );
        tvPreProfitHint.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSortType == SortType.PROFIT_DOWN) {
                            mSortType = SortType.PROFIT_UP;
                        } else {
                            mSortType = SortType.PROFIT_DOWN;
                        }
                        sort();
                        setListView();
                    }
                });

        tvPreProfitRateHint.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSortType == SortType.PERCENT_DOWN) {
                            mSortType = SortType.PERCENT_UP;
                        } else {
                            mSortType = SortType.PERCENT_DOWN;
                        }
                        sort();
                        setListView();
                    }
                });

        // Fires when a preset is checked or the group is cleared, and turns the preset into a
        // range in epoch seconds before fetching.
        rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int buttonId) {
                boolean isLodingData;
                try {
                    // A missing tag means load, and any tag that is not a Boolean makes the cast
                    // throw, which the catch also treats as load.
                    if (group.getTag() == null) {
                        isLodingData = true;
                    } else {
                        isLodingData = (boolean) group.getTag();
                    }
                } catch (Throwable e) {
                    isLodingData = true;
                }
                // a tag of false marks a clearCheck() from the custom range query; skip loading once
                if (!isLodingData) {
                    // Resetting the tag to true makes the next real preset selection load normally
                    // again.
                    rgTime.setTag(true);
                    return;
                }
                // Zero in both values is a sentinel meaning no preset matched buttonId.
                long start_at = 0;
                long end_at = 0;
                switch (buttonId) {
                    case R.id.rb_one_day:
                        Calendar cal1 = Calendar.getInstance();
                        if (cal1.get(Calendar.HOUR_OF_DAY) < 4) {
                            Date yesterday = DateUtils.addDay(cal1.getTime(), -1);
                            start_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", yesterday) + " 04:00:00").getTime() / 1000;
                            end_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", cal1.getTime()) + " 04:00:00").getTime() / 1000;
                        } else {
                            Date tomorrow = DateUtils.addDay(cal1.getTime(), 1);
                            start_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", cal1.getTime()) + " 04:00:00").getTime() / 1000;
                            end_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", tomorrow) + " 04:00:00").getTime() / 1000;
                        }
                        break;
                    // Yesterday is the business day before the current one: at 02:30 on day D it
                    // is D-2 04:00 to D-1 04:00, otherwise D-1 04:00 to D 04:00.
                    case R.id.rb_yesterday:
                        Calendar cal2 = Calendar.getInstance();
                        if (cal2.get(Calendar.HOUR_OF_DAY) < 4) {
                            Date dayOfBeforeYesterday = DateUtils.addDay(cal2.getTime(), -2);
                            Date yesterday = DateUtils.addDay(cal2.getTime(), -1);
                            start_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", dayOfBeforeYesterday) + " 04:00:00").getTime() / 1000;
                            end_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", yesterday) + " 04:00:00").getTime() / 1000;
                        } else {
                            Date yesterday = DateUtils.addDay(cal2.getTime(), -1);
                            start_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", yesterday) + " 04:00:00").getTime() / 1000;
                            end_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", cal2.getTime()) + " 04:00:00").getTime() / 1000;
                        }
                        break;
                    case R.id.rb_weekly:
                        // The weekly range is the seven days ending at 04:00 today, from D-7 04:00
                        // to D 04:00.
                        start_at = DateUtils.addDay(DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", new Date()) + " 04:00:00"), -7).getTime() / 1000;
                        end_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", new Date()) + " 04:00:00").getTime() / 1000;
                        break;
                    case R.id.rb_monthly:
                        // The monthly range starts at 04:00 on the same calendar day one month
                        // back, for example the 15th of last month if today is the 15th.
                        // Calendar.add clamps a day the earlier month lacks, so the 31st maps to
                        // the 30th of a 30-day month.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, 4);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.add(Calendar.MONTH, -1);

                        start_at = calendar.getTime().getTime() / 1000;
                        end_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", new Date()) + " 04:00:00").getTime() / 1000;
                        break;
                }
                // An id that matches no preset, such as the -1 a cleared group reports, leaves
                // both values at zero, so no request is sent from here.
                if (start_at == 0 && end_at == 0) {
                    start_at = startCalendar.getTimeInMillis() / 1000;
                    end_at = endCalendar.getTimeInMillis() / 1000;
                } else {
                    initData(start_at, end_at);
                }
            }
        });
        tvFind.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View view) {
                showFindDialog();
            }
        });

        // Re-runs the checked preset's computation, so each refresh measures the range from the
        // current clock.
        btnRefresh.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View view) {
                long start_at = 0;
                long end_at = 0;
                switch (rgTime.getCheckedRadioButtonId()) {
                    case R.id.rb_one_day:
                        Calendar cal1 = Calendar.getInstance();
                        if (cal1.get(Calendar.HOUR_OF_DAY) < 4) {
                            Date yesterday = DateUtils.addDay(cal1.getTime(), -1);
                            start_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", yesterday) + " 04:00:00").getTime() / 1000;
                            end_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", cal1.getTime()) + " 04:00:00").getTime() / 1000;
                        } else {
                            Date tomorrow = DateUtils.addDay(cal1.getTime(), 1);
                            start_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", cal1.getTime()) + " 04:00:00").getTime() / 1000;
                            end_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", tomorrow) + " 04:00:00").getTime() / 1000;
                        }
                        break;
                    case R.id.rb_yesterday:
                        Calendar cal2 = Calendar.getInstance();
                        if (cal2.get(Calendar.HOUR_OF_DAY) < 4) {
                            Date dayOfBeforeYesterday = DateUtils.addDay(cal2.getTime(), -2);
                            Date yesterday = DateUtils.addDay(cal2.getTime(), -1);
                            start_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", dayOfBeforeYesterday) + " 04:00:00").getTime() / 1000;
                            end_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", yesterday) + " 04:00:00").getTime() / 1000;
                        } else {
                            Date yesterday = DateUtils.addDay(cal2.getTime(), -1);
                            start_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", yesterday) + " 04:00:00").getTime() / 1000;
                            end_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", cal2.getTime()) + " 04:00:00").getTime() / 1000;
                        }
                        break;
                    case R.id.rb_weekly:
                        start_at = DateUtils.addDay(DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", new Date()) + " 04:00:00"), -7).getTime() / 1000;
                        end_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", new Date()) + " 23:59:59").getTime() / 1000;
                        break;
                    case R.id.rb_monthly:
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, 4);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.add(Calendar.MONTH, -1);

                        start_at = calendar.getTime().getTime() / 1000;
                        end_at = DateUtils.parse("yyyy-MM-dd HH:mm:ss", DateUtils.format("yyyy-MM-dd", new Date()) + " 23:59:59").getTime() / 1000;
                        break;
                }
                // With no preset checked, as after a custom query cleared the group, the refresh
                // reloads the last custom range from the stored calendars.
                if (start_at == 0 || end_at == 0) {
                    start_at = startCalendar.getTimeInMillis() / 1000;
                    end_at = endCalendar.getTimeInMillis() / 1000;
                }

                isOneDay = end_at - start_at < 24 * 60 * 60;

                initData(start_at, end_at);
            }
        });
        // Links each horizontal scroll view to the other so the header row and the figure rows are
        // handled together by CusHorizontalScrollView.
        hslContent.setSynHorizontalScrollView(hslHint);
        hslHint.setSynHorizontalScrollView(hslContent);
    }

    /**
     * Opens a dialog with start and end fields, each backed by a date-time picker. Only the Find
     * button applies the range.
     */
    private void showFindDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.noTitleDialog);
        final View contentView = View.inflate(getActivity(), R.layout.view_limit_log_query_find_dialog, null);
        dialog.setContentView(contentView);
        dialog.show();

        final TextView tvStartAt = (TextView) contentView.findViewById(R.id.tv_start_at);
        final TextView tvEndAt = (TextView) contentView.findViewById(R.id.tv_end_at);
        Button btnFind = (Button) contentView.findViewById(R.id.btn_find);

        // The fields are pre-filled from the stored calendars at minute precision, and Find later
        // parses this same text back.
        tvStartAt.setText(DateUtils.format("yyyy-MM-dd HH:mm", startCalendar.getTime()));
        tvEndAt.setText(DateUtils.format("yyyy-MM-dd HH:mm", endCalendar.getTime()));
        tvStartAt.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                // The picker starts at the stored start time and cannot go beyond now plus
                // 86,400,000 ms, which is one day.
                TimePickerDialog timePicker = new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // Picking a time changes only the field text; startCalendar is
                                // updated only when Find succeeds.
                                tvStartAt.setText(DateUtils.format("yyyy-MM-dd HH:mm", millseconds));
                            }
                        })
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("开始时间")
                        .setYearText("年")
                        .setMonthText("月")
                        .setDayText("日")
                        .setHourText("时")
                        .setMinuteText("分")
                        .setCyclic(false)
                        .setMinMillseconds(DateUtils.parse("yyyy-MM-dd", "2016-01-01").getTime())
                        .setMaxMillseconds(System.currentTimeMillis() + (24 * 60 * 60 * 1000L))
                        .setCurrentMillseconds(startCalendar.getTimeInMillis())
                        .setThemeColor(getResources().getColor(R.color.colorPrimary))
                        .setType(Type.ALL)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.blackFont))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.greenFont))
                        .setWheelItemTextSize(12)
                        .build();
                timePicker.show(getSupportFragmentManager(), "start_at");
            }
        });
        tvEndAt.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                TimePickerDialog timePicker = new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // As with the start picker, only the text changes here;
                                // endCalendar is set only when Find succeeds.
                                tvEndAt.setText(DateUtils.format("yyyy-MM-dd HH:mm", millseconds));
                            }
                        })
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("结束时间")
                        .setYearText("年")
                        .setMonthText("月")
                        .setDayText("日")
                        .setHourText("时")
                        .setMinuteText("分")
                        .setCyclic(false)
                        .setMinMillseconds(DateUtils.parse("yyyy-MM-dd", "2016-01-01").getTime())
                        .setMaxMillseconds(System.currentTimeMillis() + 1471228928L)
                        .setCurrentMillseconds(endCalendar.getTimeInMillis())
                        .setThemeColor(getResources().getColor(R.color.colorPrimary))
                        .setType(Type.ALL)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.blackFont))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.greenFont))
                        .setWheelItemTextSize(12)
                        .build();
                timePicker.show(getSupportFragmentManager(), "end_at");
            }
        });
        btnFind.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both values are milliseconds parsed at minute precision, so seconds chosen
                // before are dropped.
                long start_at = DateUtils.parse("yyyy-MM-dd HH:mm", tvStartAt.getText().toString()).getTime();
                long end_at = DateUtils.parse("yyyy-MM-dd HH:mm", tvEndAt.getText().toString()).getTime();
                // Start after end shows a message and keeps the dialog open; equal times are
                // accepted.
                if (start_at > end_at) {
                    SnackbarUtils.show(v, "开始时间不能大于结束时间");
                } else {
                    // The false tag goes on before clearCheck so the group listener it triggers
                    // skips loading and this query's result is not overwritten.
                    rgTime.setTag(false);
                    rgTime.clearCheck();
                    dialog.dismiss();
                    // Storing the range lets the dialog reopen with it and lets refresh repeat it
                    // while no preset is checked.
                    startCalendar.setTimeInMillis(start_at);
                    endCalendar.setTimeInMillis(end_at);
                    // The stored values are milliseconds, but initData takes epoch seconds, hence
                    // the division by 1000.
                    initData(start_at / 1000, end_at / 1000);
                }
            }
        });
    }

    /**
     * Takes start and end in epoch seconds and fetches the rows through ApiDialogCallback. Success
     * replaces the data and date text; apiError leaves both as they were.
     */
    protected void initData(long start_at, long end_at) {
        Call<BaseResult<List<ProductAnalyse>>> call = ApiClient.getApi().getProductAnalyseList(start_at, end_at);
        call.enqueue(new ApiDialogCallback<List<ProductAnalyse>>(getActivity()) {
            @Override
            public void success(BaseResult<List<ProductAnalyse>> result) {
                // The list is refilled in place so both adapters, which hold this same list, see
                // the new rows.
                ProductAnalyseActivity.this.list.clear();
                ProductAnalyseActivity.this.list.addAll(result.getBody());
                // Sorts by the current mode and refreshes both lists before the date strings below
                // are updated.
                setListView();

                // One-day and yesterday ranges end at 04:00 on the next day, so endC steps back
                // one day to show the business day. For example, D 04:00 to D+1 04:00 gives
                // startStr D and endStr D, so isOneDay is true.
                Calendar endC = Calendar.getInstance();
                endC.setTimeInMillis(end_at * 1000);
                if (rgTime.getCheckedRadioButtonId() == R.id.rb_one_day || rgTime.getCheckedRadioButtonId() == R.id.rb_yesterday)
                    endC.add(Calendar.DAY_OF_MONTH, -1);
                startStr = DateUtils.format("yyyy-MM-dd", start_at * 1000);
                endStr = DateUtils.format("yyyy-MM-dd", endC.getTime());
                // Any other range keeps its end date: weekly D-7 to D gives different strings, so
                // details show a range.
                isOneDay = startStr.equals(endStr);
            }

            @Override
            public void apiError(BaseResult<List<ProductAnalyse>> result) {
            }
        });
    }

    /**
     * Sort first so both adapters and their 1-based rank numbers share one order, then toggle the
     * empty view from the list size.
     */
    protected void setListView() {
        sort();
        setListViewContent();
        setListViewName();

        showEmpty(list.isEmpty());
    }

    /**
     * Sorts the shared list in place using mSortType. Each branch also sets the arrow icons of all
     * five sortable headers, marking the active one up or down and the rest as unsorted.
     */
    private void sort() {
        Collections.sort(list, new Comparator<ProductAnalyse>() {
            @Override
            public int compare(ProductAnalyse lhs, ProductAnalyse rhs) {
                int result = 0;
                switch (mSortType) {
                    case HINT_UP:
                        tvRetailHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);
                        tvLossAmountHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvRetailCostHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitRateHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        // Ascending by retail amount: lhs 300 and rhs 500 give -200, so 300 comes
                        // first; the down case swaps the operands.
                        result = lhs.getSub_price_amount() - rhs.getSub_price_amount();
                        break;
                    case HINT_DOWN:
                        tvRetailHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
                        tvLossAmountHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvRetailCostHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitRateHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        result = rhs.getSub_price_amount() - lhs.getSub_price_amount();
                        break;
                    case DAMAGE_DOWN:
                        tvRetailHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvLossAmountHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
                        tvRetailCostHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitRateHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        result = rhs.getScrap_value() - lhs.getScrap_value();
                        break;
                    case DAMAGE_UP:
                        tvRetailHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvLossAmountHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);
                        tvRetailCostHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitRateHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        result = lhs.getScrap_value() - rhs.getScrap_value();
                        break;
                    case COST_DOWN:
                        tvRetailHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvLossAmountHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvRetailCostHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
                        tvPreProfitHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitRateHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        result = rhs.getPurchase_price() - lhs.getPurchase_price();
                        break;
                    case COST_UP:
                        tvRetailHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvLossAmountHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvRetailCostHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);
                        tvPreProfitHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitRateHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        result = lhs.getPurchase_price() - rhs.getPurchase_price();
                        break;
                    case PROFIT_DOWN:
                        tvRetailHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvLossAmountHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvRetailCostHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
                        tvPreProfitRateHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        result = rhs.getEstimates_profit() - lhs.getEstimates_profit();
                        break;
                    case PROFIT_UP:
                        tvRetailHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvLossAmountHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvRetailCostHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);
                        tvPreProfitRateHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        result = lhs.getEstimates_profit() - rhs.getEstimates_profit();
                        break;
                    case PERCENT_DOWN:
                        tvRetailHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvLossAmountHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvRetailCostHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitRateHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);

                        // The margin comparison returns -1, 0 or 1 from explicit tests instead of
                        // a subtraction; rhs before lhs makes it descending.
                        result = rhs.getEstimates_profit_margin() > lhs.getEstimates_profit_margin() ? 1
                                : (rhs.getEstimates_profit_margin() < lhs.getEstimates_profit_margin() ? -1 : 0);
                        break;
                    case PERCENT_UP:
                        tvRetailHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvLossAmountHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvRetailCostHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_none, 0);
                        tvPreProfitRateHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);

                        result = lhs.getEstimates_profit_margin() > rhs.getEstimates_profit_margin() ? 1
                                : (lhs.getEstimates_profit_margin() < rhs.getEstimates_profit_margin() ? -1 : 0);
                        break;
                }
                return result;
            }
        });
    }

    /**
     * Builds the figures adapter once on the shared list and later only refreshes it. Row order
     * matches the name list because both read the same sorted list.
     */
    private void setListViewContent() {
        if (contentAdapter == null) {
            contentAdapter = new CommonAdapter<ProductAnalyse>(this, list, R.layout.item_product_analyse_content) {
                @Override
                public void convert(final CommonViewHolder holder, final ProductAnalyse productAnalyse) {
                    // The unit decides the quantity text: a unit whose need_to_weigh is 1 passes
                    // the quantity through MathUtils.g2kg, and any other unit shows it raw, each
                    // followed by the unit name.
                    Uom uom = Uom.getUomByGid(productAnalyse.getFK_uom_gid());
                    if (uom.getNeed_to_weigh() == 1) {
                        holder.setText(R.id.tv_qty, MathUtils.g2kg(productAnalyse.getQty_product()) + uom.getName());
                    } else {
                        holder.setText(R.id.tv_qty, productAnalyse.getQty_product() + uom.getName());
                    }
                    holder.setText(R.id.tv_retail, MathUtils.penny2dollar(productAnalyse.getSub_price_amount()) + "元");
                    // Ratios are multiplied by 100 for display, so a proportion of 0.125 becomes
                    // 12.5 before TextUtils.handleDigit with 2 and the "%" suffix.
                    holder.setText(R.id.tv_scale, TextUtils.handleDigit(2, MathUtils.multiplyForDouble(productAnalyse.getProportion(), 100.0)) + "%");
                    // Amount fields are divided by 100.0 for display, so a scrap value of 1250
                    // shows as 12.5.
                    holder.setText(R.id.tv_loss_amount, String.valueOf(MathUtils.divideForDouble(productAnalyse.getScrap_value(), 100.0)));
                    holder.setText(R.id.tv_retail_cost, String.valueOf(MathUtils.divideForDouble(productAnalyse.getPurchase_price(), 100.0)));
                    holder.setText(R.id.tv_pre_profit, String.valueOf(MathUtils.divideForDouble(productAnalyse.getEstimates_profit(), 100.0)));
                    holder.setText(R.id.tv_pre_profit_rate, String.valueOf(MathUtils.multiplyForDouble(productAnalyse.getEstimates_profit_margin(), 100.0)) + "%");
                    holder.setText(R.id.tv_hot_related, productAnalyse.getHot_related());

                    // A row click opens the details screen with the item, its 1-based rank and the
                    // date text from the last successful fetch.
                    holder.getConvertView().setOnClickListener(new BaseOnClickListener() {
                        @Override
                        public void doClick(View view) {
                            String timeStr;
                            if (isOneDay) {
                                timeStr = startStr;
                            } else {
                                timeStr = startStr + "至" + endStr;
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ProductAnalyseDetailsActivity.DATA_KEY", productAnalyse);
                            bundle.putString("ProductAnalyseDetailsActivity.DATA_RANK", (holder.getPosition() + 1) + "");
                            bundle.putString("ProductAnalyseDetailsActivity.DATA_DATE", timeStr);
                            ActivityUtils.startActivity(getActivity(), ProductAnalyseDetailsActivity.class, bundle);
                        }
                    });
                }
            };
            listViewContent.setAdapter(contentAdapter);
        } else {
            contentAdapter.setmDatas(list);
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the name and rank adapter once and afterwards only refreshes it with the same shared
     * list.
     */
    private void setListViewName() {
        if (nameAdapter == null) {
            nameAdapter = new CommonAdapter<ProductAnalyse>(this, list, R.layout.item_product_analyse_name) {
                @Override
                public void convert(final CommonViewHolder holder, final ProductAnalyse productAnalyse) {
                    // The rank is the row position plus one; the first row is coloured red and
                    // every other row gray, so recycled rows are reset each time.
                    holder.setText(R.id.tv_position, "No." + (holder.getPosition() + 1));
                    if (holder.getPosition() == 0) {
                        holder.setTextColorRes(R.id.tv_position, R.color.redFont);
                    } else {
                        holder.setTextColorRes(R.id.tv_position, R.color.grayFont);
                    }
                    holder.setText(R.id.tv_product_name, productAnalyse.getProduct_name());


                    holder.getConvertView().setOnClickListener(new BaseOnClickListener() {
                        @Override
                        public void doClick(View view) {
                            String timeStr;
                            if (isOneDay) {
                                timeStr = startStr;
                            } else {
                                timeStr = startStr + "至" + endStr;
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ProductAnalyseDetailsActivity.DATA_KEY", productAnalyse);
                            bundle.putString("ProductAnalyseDetailsActivity.DATA_RANK", (holder.getPosition() + 1) + "");
                            bundle.putString("ProductAnalyseDetailsActivity.DATA_DATE", timeStr);
                            ActivityUtils.startActivity(getActivity(), ProductAnalyseDetailsActivity.class, bundle);
                        }
                    });
                }
            };
            listViewName.setAdapter(nameAdapter);
            // Ties the name list to the content list through ViewUtils, set up only once when the
            // adapter is first created.
            ViewUtils.setListViewOnTouchAndScrollListener(listViewName, listViewContent);
        } else {
            nameAdapter.setmDatas(list);
            nameAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否显示空视图
     *
     * @param b 是否显示
     */
    public void showEmpty(boolean b) {
        // Shows exactly one of the empty layout and the content layout.
        if (b) {
            emptyLayout.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One up/down pair for each of the five sortable columns; a header tap toggles only within its
     * own pair.
     */
    private enum SortType {
        HINT_UP, HINT_DOWN,
        DAMAGE_UP, DAMAGE_DOWN,
        COST_UP, COST_DOWN,
        PROFIT_UP, PROFIT_DOWN,
        PERCENT_UP, PERCENT_DOWN
    }
}
