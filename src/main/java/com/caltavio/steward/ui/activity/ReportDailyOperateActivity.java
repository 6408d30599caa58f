/*
 * Shows an operating report for a chosen day range and lets the user drill down into its parts.
 * initView fills both date fields with yesterday's date, and initData turns the two texts into
 * epoch seconds and requests the report. The callback stores the body in daily, calls setView to
 * fill the text views, and finally toggles between the report and the empty layout. Tapping a date
 * opens a picker whose accepted choice rewrites that field and reloads. The analyse link and the
 * five layouts open OperateAnalyseActivity with the current range, so the two date texts are the
 * only range state and must stay in yyyy-MM-dd form.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.ReportDailyOperate;
import com.caltavio.steward.ui.view.CusDatePickerView;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;

@ContentViewId(R.layout.activity_report_daily_operate)
public class ReportDailyOperateActivity extends BaseActivity {

    /**
     * Used both to write the date fields and to parse them back. selectDate also splits the text
     * on '-' expecting year, month and day in that order, so changing the pattern breaks it.
     */
    public static final String DATE_PATTERN =  "yyyy-MM-dd";

    @Bind(R.id.tv_income)TextView tvIncome;
    @Bind(R.id.tv_income_scale)TextView tvIncomeScale;

    @Bind(R.id.tv_cost)TextView tvCost;
    @Bind(R.id.tv_cost_scale)TextView tvCostScale;

    @Bind(R.id.tv_scrap)TextView tvScrap;
    @Bind(R.id.tv_scrap_scale)TextView tvScrapScale;

    @Bind(R.id.tv_profit)TextView tvProfit;
    @Bind(R.id.tv_profit_scale)TextView tvProfitScale;

    @Bind(R.id.tv_gross_profit)TextView tvGrossProfit;
    @Bind(R.id.tv_gross_profit_scale)TextView tvGrossProfitScale;

    @Bind(R.id.tv_deal_number)TextView tvDealNumber;
    @Bind(R.id.tv_deal_number_scale)TextView tvDealNumberScale;

    @Bind(R.id.tv_each_income)TextView tvEachIncome;
    @Bind(R.id.tv_each_income_scale)TextView tvEachIncomeScale;

    @Bind(R.id.tv_deposit_amount)TextView tvDepositAmount;
    @Bind(R.id.tv_deposit_amount_scale)TextView tvDepositAmountScale;
    @Bind(R.id.tv_deposit_number)TextView tvDepositNumber;
    @Bind(R.id.tv_deposit_number_scale)TextView tvDepositNumberScale;
    @Bind(R.id.tv_register_number)TextView tvRegisterNumber;
    @Bind(R.id.tv_register_number_scale)TextView tvRegisterNumberScale;
    @Bind(R.id.tv_register_amount)TextView tvRegisterAmount;
    @Bind(R.id.tv_register_amount_scale)TextView tvRegisterAmountScale;

    @Bind(R.id.tv_analyse)TextView tvAnalyse;

    @Bind(R.id.scrollView)ScrollView scrollView;
    @Bind(R.id.btn_refresh)Button btnRefresh;
    @Bind(R.id.emptyLayout)LinearLayout emptyLayout;

    @Bind(R.id.layout_income) LinearLayout layoutIncome;
    @Bind(R.id.layout_cost) LinearLayout layoutCost;
    @Bind(R.id.layout_scrap) LinearLayout layoutScrap;
    @Bind(R.id.layout_profit) LinearLayout layoutProfit;
    @Bind(R.id.layout_gross_profit) LinearLayout layoutGrossProfit;

    @Bind(R.id.tv_start_at)TextView tvStartAt;
    @Bind(R.id.tv_end_at)TextView tvEndAt;

    /**
     * Body of the last response passed to success; setView reads every displayed value from it.
     */
    private ReportDailyOperate daily;

    /**
     * Yesterday fills both ends, so on the 10th of a month both fields show the 9th and the first
     * report covers a single day.
     */
    @Override
    protected void initView(int savedInstanceState) {
        String date = DateUtils.format(DATE_PATTERN, DateUtils.addDay(new Date(), -1));
        tvStartAt.setText(date);
        tvEndAt.setText(date);
    }

    /**
     * Seeds the picker with the date currently in the tapped field. A text not in yyyy-MM-dd form
     * makes parseInt or the array index throw here.
     */
    private void selectDate(final boolean isStartTime){
        TextView tvAt = (isStartTime) ? tvStartAt : tvEndAt;
        String oriDate = tvAt.getText().toString();
        String[] ori = oriDate.split("-");
        int year = Integer.parseInt(ori[0]);
        int monthOfYear = Integer.parseInt(ori[1]);
        int dayOfMonth = Integer.parseInt(ori[2]);

        DialogUtils.showDatePickerDialog(getActivity(),
                new CusDatePickerView.OnDateSetListener() {
                    @Override
                    public void onDateSet(View view, Date date) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        // The start is compared against the end field at 23:59:59, so any picked
                        // date on or before the end day is accepted, including the end day itself.
                        if (isStartTime) {
                            Date endTime = DateUtils.parse("yyyy-MM-dd HH:mm:ss", tvEndAt.getText().toString() + " 23:59:59");
                            if(endTime.getTime() < cal.getTimeInMillis()){
                                SuperToastUtils.showError("开始日期不能大于结束日期");
                                return;
                            }
                        } else {
                            // The end is compared against the start field parsed with no time of
                            // day; a picked date earlier than it gets an error toast, and the
                            // field keeps its old value with no reload.
                            Date startTime = DateUtils.parse(DATE_PATTERN, tvStartAt.getText().toString());
                            if (startTime.getTime() > cal.getTimeInMillis()) {
                                SuperToastUtils.showError("结束日期不能小于开始日期");
                                return;
                            }
                        }
                        // Only an accepted date reaches here: it is formatted back with
                        // DATE_PATTERN into the tapped field, and the report is reloaded for the
                        // new range.
                        String at = DateUtils.format(DATE_PATTERN, cal.getTime());
                        tvAt.setText(at);
                        initData();
                    }
                },
                year, monthOfYear-1, dayOfMonth);
    }

    @Override
    protected void initData() {
        // Both bounds become whole seconds since the epoch by dividing milliseconds by 1000. Each
        // is parsed with the day-only pattern, so the end bound carries no time of day, unlike the
        // 23:59:59 check in selectDate.
        long startTime = DateUtils.parse(DATE_PATTERN, tvStartAt.getText().toString()).getTime()/1000;
        long endTime = DateUtils.parse(DATE_PATTERN, tvEndAt.getText().toString()).getTime()/1000;

        Call<BaseResult<ReportDailyOperate>> call = ApiClient.getApi().getReportDailyOperate(startTime, endTime);
        call.enqueue(new ApiDialogCallback<ReportDailyOperate>(this) {
            // Starts true, so if success is never called, complete still shows the empty layout.
            private boolean showEmpty = true;
            @Override
            public void success(BaseResult<ReportDailyOperate> result) {
                // The flag is the inverse of isSuccess, so a false result shows the empty layout
                // once complete runs.
                showEmpty = !result.isSuccess();
                daily = result.getBody();
                setView();
            }

            @Override
            public void complete() {
                // Qualified with the activity instance so that the call reaches the activity's
                // method and not a callback member; the argument is the callback's own flag.
                ReportDailyOperateActivity.this.showEmpty(showEmpty);
            }
        });
    }

    private void setView() {
        // Money amounts go through MathUtils.penny2dollar before display, while counts such as
        // transactions are printed as they are, and the *_increase_rate values are set as text
        // directly.
        tvIncome.setText(String.valueOf(MathUtils.penny2dollar(daily.getDaily_income())));
        tvIncomeScale.setText(daily.getDaily_income_increase_rate());

        tvCost.setText(String.valueOf(MathUtils.penny2dollar(daily.getDaily_cost())));
        // Scale views with no rate in the response are made INVISIBLE rather than GONE, so they
        // still take up their space in the layout.
        tvCostScale.setVisibility(View.INVISIBLE);

        tvScrap.setText(String.valueOf(MathUtils.penny2dollar(daily.getDaily_scrap())));
        tvScrapScale.setVisibility(View.INVISIBLE);

        tvProfit.setText(String.valueOf(MathUtils.penny2dollar(daily.getDaily_profit())));
        tvProfitScale.setText(daily.getDaily_profit_increase_rate());

        tvGrossProfit.setText(daily.getGross_profit_rate());
        tvGrossProfitScale.setText(daily.getGross_profit_increase_rate());

        tvDealNumber.setText(String.valueOf(daily.getTransactions()));
        tvDealNumberScale.setText(daily.getTransactions_increase_rate());

        tvEachIncome.setText(String.valueOf(MathUtils.penny2dollar(daily.getDaily_income_per_transaction())));
        tvEachIncomeScale.setText(daily.getDaily_income_per_transaction_increase_rate());

        tvDepositAmount.setText(String.valueOf(MathUtils.penny2dollar(daily.getDaily_deposit_amount())));
        tvDepositAmountScale.setVisibility(View.INVISIBLE);

        tvDepositNumber.setText(String.valueOf(daily.getDaily_deposit_quantity()));
        tvDepositNumberScale.setVisibility(View.INVISIBLE);

        tvRegisterNumber.setText(String.valueOf(daily.getClient_card_num()));
        tvRegisterNumberScale.setVisibility(View.INVISIBLE);

        tvRegisterAmount.setText(String.valueOf(MathUtils.penny2dollar(daily.getClient_card_sum())));
        tvRegisterAmountScale.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void addViewListener() {
        // Both date fields use the same picker flow; the boolean tells selectDate which field to
        // edit and which bound to check against.
        tvStartAt.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                selectDate(true);
            }
        });

        tvEndAt.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                selectDate(false);
            }
        });

        btnRefresh.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                initData();
            }
        });

        tvAnalyse.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                // The range is passed as the raw yyyy-MM-dd texts; no type entry is added, unlike
                // the layout listener below.
                Bundle bundle = new Bundle();
                bundle.putString("OperateAnalyseActivity.DATA_START_TIME", tvStartAt.getText().toString());
                bundle.putString("OperateAnalyseActivity.DATA_END_TIME", tvEndAt.getText().toString());
                ActivityUtils.startActivity(getActivity(),OperateAnalyseActivity.class,bundle);
            }
        });

        View.OnClickListener layoutOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the layout's tag names the analyse type, minus any "ignore" marker
                String tag = v.getTag().toString();
                // Removing "ignore" leaves the rest of the tag as the type, so a tag of abcignore
                // becomes abc.
                tag = tag.replace("ignore", "");
                Bundle bundle = new Bundle();
                bundle.putString("OperateAnalyseActivity.DATA_START_TIME", tvStartAt.getText().toString());
                bundle.putString("OperateAnalyseActivity.DATA_END_TIME", tvEndAt.getText().toString());
                bundle.putString("OperateAnalyseActivity.DATA_TYPE", tag);
                ActivityUtils.startActivity(getActivity(), OperateAnalyseActivity.class, bundle);
            }
        };
        // One listener serves all five layouts; only their tags make the opened screen differ.
        layoutIncome.setOnClickListener(layoutOnClickListener);
        layoutCost.setOnClickListener(layoutOnClickListener);
        layoutScrap.setOnClickListener(layoutOnClickListener);
        layoutProfit.setOnClickListener(layoutOnClickListener);
        layoutGrossProfit.setOnClickListener(layoutOnClickListener);

    }

    /**
     * Exactly one of the two views is shown. true sets the report scroll view to GONE and shows
     * the empty layout, and false does the reverse.
     */
    public void showEmpty(boolean showEmpty) {
        if (showEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }
}
