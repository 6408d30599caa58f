/*
 * A test screen that draws a sample bar chart and starts a third-party payment for a typed amount.
 * Each payment button tap sends the channel from the button's tag and the parsed amount to a debug
 * API. The JSON body of a successful reply is handed to Pingpp.createPayment, and the payment
 * result comes back through onActivityResult, where it is only logged.
 */
package com.caltavio.steward.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.abel533.echarts.Title;
import com.github.abel533.echarts.Tooltip;
import com.github.abel533.echarts.code.Trigger;
import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.api.ApiService;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.ui.view.EChartsBarWebView;
import com.caltavio.steward.ui.view.EChartsPieWebView;
import com.caltavio.steward.utils.LogUtils;
import com.pingplusplus.android.Pingpp;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class TestActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_amount)
    EditText etAmount;
    @Bind(R.id.btn_alipay)
    Button btnAlipay;
    @Bind(R.id.btn_wx)
    Button btnWx;
    @Bind(R.id.bar)
    EChartsBarWebView bar;

    EChartsPieWebView pie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must follow setContentView so the views exist, and setBar needs bar bound. Both
        // buttons share this activity as their click listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        setBar();
        btnAlipay.setOnClickListener(this);
        btnWx.setOnClickListener(this);
    }

    private void setBar() {
        EChartsBarWebView.ChartData chartData = new EChartsBarWebView.ChartData();
        Title title = new Title();
        title.text("测试图表").subtext("测试图表副标题").x("center");
        chartData.setTitle(title);

        Tooltip tooltip = new Tooltip();
        // ECharts fills the template with {a} as the series name, {b} as the category and {c} as
        // the value.
        tooltip.formatter("{a} <br/>{b} : {c}");
        chartData.setTooltip(tooltip);

        chartData.setName("年度销量");


        // HashMap keeps no insertion order, so the four year entries are not guaranteed to reach
        // the chart in the order they are put.
        Map<String, Double> data = new HashMap<>();
        data.put("2013年", 46.5);
        data.put("2014年", 40.5);
        data.put("2015年", 25.5);
        data.put("2016年", 75.5);

        chartData.setData(data);
        bar.setChartData(chartData);
    }


    /**
     * Builds the same sample data as setBar, but for the pie view. The item trigger shows the
     * tooltip per slice, and {d} adds the slice's percentage.
     */
    private void setPie() {
        EChartsPieWebView.ChartData chartData = new EChartsPieWebView.ChartData();
        Title title = new Title();
        title.text("测试图表").subtext("测试图表副标题").x("center");
        chartData.setTitle(title);

        Tooltip tooltip = new Tooltip();
        tooltip.formatter("{a} <br/>{b} : {c} ({d}%)").trigger(Trigger.item);
        chartData.setTooltip(tooltip);

        chartData.setName("测试图标");


        Map<String, Double> data = new HashMap<>();
        data.put("2013年", 46.5);
        data.put("2014年", 40.5);
        data.put("2015年", 25.5);
        data.put("2016年", 75.5);

        chartData.setData(data);
        pie.setChartData(chartData);
    }

    @Override
    public void onClick(View v) {
        String type;
        // The button's tag names the payment channel; it is sent to the server as type and also
        // prefixes the body text.
        type = v.getTag().toString();
        // Empty or non-numeric input is ignored and no payment request is made. The value is
        // passed on unchanged as the amount.
        int amount;
        try {
            // Input beyond the int range, such as 3000000000, also throws and is ignored.
            amount = Integer.parseInt(etAmount.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        String subject = "示例商户测试";
        String body = type + "测试";
        String out_trade_no = String.valueOf(System.currentTimeMillis()); // 商户网站唯一订单号,用时间戳代替生产订单号
        ApiService api = ApiClient.getDebugApi("http://203.0.113.10:8095");
        Call<BaseResult<Object>> call = api.thirdPartyPay(subject, body, out_trade_no, amount, type);
        // The request runs asynchronously. On success, the server's body is re-serialised to JSON
        // with the app Gson and handed to the Ping++ SDK, which opens that channel's payment flow.
        call.enqueue(new ApiDialogCallback<Object>(getActivity()) {
            @Override
            public void success(BaseResult<Object> result) {
                LogUtils.e("ping ++ ", AppConfig.getGson().toJson(result.getBody()));
                Pingpp.createPayment(TestActivity.this.getActivity(), AppConfig.getGson().toJson(result.getBody()));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Ping++ payment request code with RESULT_OK is handled; the three extras are
        // read and logged without further action.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                LogUtils.e("ping++ result", result);
                LogUtils.e("ping++ errorMsg", errorMsg);
                LogUtils.e("ping++ extraMsg", extraMsg);
            }
        }
    }
}
