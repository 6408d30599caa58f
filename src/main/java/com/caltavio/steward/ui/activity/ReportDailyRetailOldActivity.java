/*
 * Shows one day's cashier report, with the day chosen on screen and the totals fetched from the
 * server. The date text in tvAt is the shared state: initView fills it with yesterday, the arrow
 * buttons shift it by one day, and long presses or taps on the date open a picker that replaces
 * it. Every change of date is followed by initData, which turns that text into a start-of-day
 * timestamp, requests the report and, on success, stores it in daily and calls setView to fill the
 * labels.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.ReportDailyRetail2;
import com.caltavio.steward.ui.view.CusDatePickerView;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.ViewUtils;

import java.util.Date;

import retrofit2.Call;

@ContentViewId(R.layout.activity_report_daily_retail)
public class ReportDailyRetailOldActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be read before it;
     * package access lets the generated binder assign them.
     */
    @Bind(R.id.iv_subtract)
    ImageView ivSubtract;
    @Bind(R.id.iv_at)
    ImageView ivAt;
    @Bind(R.id.tv_at)
    TextView tvAt;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.tv_retail_cash)
    TextView tvRetailCash;
    @Bind(R.id.tv_retail_bank)
    TextView tvRetailBank;
    @Bind(R.id.tv_retail_alipay)
    TextView tvRetailAlipay;
    @Bind(R.id.tv_retail_wechat)
    TextView tvRetailWechat;
    @Bind(R.id.tv_retail_giftCard)
    TextView tvRetailGiftCard;
    @Bind(R.id.tv_retail_coupon)
    TextView tvRetailCoupon;
    @Bind(R.id.tv_retail_zero)
    TextView tvRetailZero;
    @Bind(R.id.tv_retail_clientBalance)
    TextView tvRetailClientBalance;
    @Bind(R.id.tv_retail_saveClientBalance)
    TextView tvRetailSaveClientBalance;
    @Bind(R.id.tv_retail_point)
    TextView tvRetailPoint;
    @Bind(R.id.tv_retail_third)
    TextView tvRetailThird;
    @Bind(R.id.tv_client_cash)
    TextView tvClientCash;
    @Bind(R.id.tv_client_bank)
    TextView tvClientBank;
    @Bind(R.id.tv_client_coupon)
    TextView tvClientCoupon;
    @Bind(R.id.tv_client_alipay)
    TextView tvClientAlipay;
    @Bind(R.id.tv_client_wechat)
    TextView tvClientWechat;
    @Bind(R.id.tv_cash_amount)
    TextView tvCashAmount;
    @Bind(R.id.tv_register_cash)
    TextView tvRegisterCash;
    @Bind(R.id.tv_register_bank)
    TextView tvRegisterBank;
    @Bind(R.id.tv_register_coupon)
    TextView tvRegisterCoupon;
    @Bind(R.id.tv_register_alipay)
    TextView tvRegisterAlipay;
    @Bind(R.id.tv_register_wechat)
    TextView tvRegisterWechat;

    /**
     * DATE_PATTERN is the format of tvAt's text, and selectDate splits that text on '-' into three
     * numbers, so changing this pattern also breaks the picker setup; TIME_PATTERN only parses
     * that date with a midnight time appended.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Last report received; written only in the success callback of initData and read by setView.
     */
    private ReportDailyRetail2 daily;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks the views up in the activity's hierarchy, so it comes after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(int savedInstanceState) {
        Date date = DateUtils.addDay(new Date(), -1);
        String dateStr = DateUtils.format(DATE_PATTERN, date);
        tvAt.setText(dateStr);
    }

    @Override
    protected void addViewListener() {
        ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day is re-read from the label rather than kept in a field, so the label is
                // the only record of the selected date; each click shifts it one day and sends a
                // fresh request.
                Date date = DateUtils.addDay(DATE_PATTERN, tvAt.getText().toString(), -1);
                tvAt.setText(DateUtils.format(DATE_PATTERN, date));
                initData();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = DateUtils.addDay(DATE_PATTERN, tvAt.getText().toString(), 1);
                tvAt.setText(DateUtils.format(DATE_PATTERN, date));
                initData();
            }
        });

        // Returning true marks the long press as consumed, so Android does not also deliver the
        // ordinary click that would shift the date.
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
     * Builds the request from whatever date tvAt shows: appending midnight makes the text match
     * TIME_PATTERN, getTime returns milliseconds, and integer division by 1000 drops the
     * remainder, so 1500 ms would become 1 second. The response arrives later, and daily and the
     * labels change only through success.
     */
    @Override
    protected void initData() {
        // start of the selected day, in seconds
        long timestamp = DateUtils.parse(TIME_PATTERN, tvAt.getText().toString() + " 00:00:00").getTime() / 1000L;
        Call<BaseResult<ReportDailyRetail2>> call = ApiClient.getApi().getCashierDailyReport(timestamp);

        call.enqueue(new ApiDialogCallback<ReportDailyRetail2>(this) {
            @Override
            public void success(BaseResult<ReportDailyRetail2> result) {
                daily = result.getBody();
                setView();
            }
        });
    }

    /**
     * Reads the current date back out of tvAt, so the dialog opens on the day already shown. The
     * month is passed as month - 1, so a text month of 03 reaches the dialog as 2. The chosen date
     * goes to ViewUtils together with tvAt, then initData reloads the report.
     */
    private void selectDate() {
        String[] s = tvAt.getText().toString().split("-");
        int year = Integer.parseInt(s[0]);
        int month = Integer.parseInt(s[1]);
        int day = Integer.parseInt(s[2]);
        DialogUtils.showDatePickerDialog(getActivity(),
                new CusDatePickerView.OnDateSetListener() {
                    @Override
                    public void onDateSet(View view, Date date) {
                        ViewUtils.setTimeWithTextView(date, tvAt, true);
                        initData();
                    }
                }, year, month - 1, day);
    }

    /**
     * Fills every label from daily, each showing one getter value passed through
     * MathUtils.penny2dollar with the 元 suffix; tvCashAmount also gets a fixed text prefix. Runs
     * only from the success callback, so daily holds the response just received.
     */
    private void setView() {
        tvClientAlipay.setText(MathUtils.penny2dollar(daily.getChongzhi_zhifubao()) + "元");
        tvClientBank.setText(MathUtils.penny2dollar(daily.getChongzhi_yinhangka()) + "元");
        tvClientCash.setText(MathUtils.penny2dollar(daily.getChongzhi_renminbi()) + "元");
        tvClientCoupon.setText(MathUtils.penny2dollar(daily.getChongzhi_liquan()) + "元");
        tvClientWechat.setText(MathUtils.penny2dollar(daily.getChongzhi_weixin()) + "元");
        tvRetailAlipay.setText(MathUtils.penny2dollar(daily.getDingdan_zhifubao()) + "元");
        tvRetailBank.setText(MathUtils.penny2dollar(daily.getDingdan_yinhangka()) + "元");
        tvRetailCash.setText(MathUtils.penny2dollar(daily.getDingdan_renminbi()) + "元");
        tvRetailClientBalance.setText(MathUtils.penny2dollar(daily.getDingdan_dianzi_lingqian()) + "元");
        tvRetailCoupon.setText(MathUtils.penny2dollar(daily.getDingdan_liquan()) + "元");
        tvRetailGiftCard.setText(MathUtils.penny2dollar(daily.getDingdan_chuzhika()) + "元");
        tvRetailPoint.setText(MathUtils.penny2dollar(daily.getDingdan_jifen_zhexian()) + "元");
        tvRetailSaveClientBalance.setText(MathUtils.penny2dollar(daily.getDingdan_cunru_dianzi_lingqian()) + "元");
        tvRetailThird.setText(MathUtils.penny2dollar(daily.getDisanfang_pingtai()) + "元");
        tvRetailWechat.setText(MathUtils.penny2dollar(daily.getDingdan_weixin()) + "元");
        tvRetailZero.setText(MathUtils.penny2dollar(daily.getDingdan_zidong_moling()) + "元");
        tvRegisterAlipay.setText(MathUtils.penny2dollar(daily.getKaika_zhifubao()) + "元");
        tvRegisterBank.setText(MathUtils.penny2dollar(daily.getKaika_yinhangka()) + "元");
        tvRegisterCash.setText(MathUtils.penny2dollar(daily.getKaika_renminbi()) + "元");
        tvRegisterCoupon.setText(MathUtils.penny2dollar(daily.getKaika_liquan()) + "元");
        tvRegisterWechat.setText(MathUtils.penny2dollar(daily.getKaika_weixin()) + "元");
        tvCashAmount.setText("应收现金：" + MathUtils.penny2dollar(daily.getYingshou_xianjin()) + "元");
    }
}
