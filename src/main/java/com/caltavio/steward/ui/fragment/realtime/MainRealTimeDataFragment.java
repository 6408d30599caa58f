/*
 * Shows today's live sales figures and yesterday's totals for the current store on one
 * pull-to-refresh page. initData sends two independent API requests: the real-time figures fill
 * the top block through setSalesReal, and setYesterday sums yesterday's hourly rows. It runs when
 * the view is created, on each pull to refresh, and on every ConvertStoreEvent; the fragment stays
 * registered with EventBus from onCreate to onDestroy. An unsuccessful result, an error response
 * or a failure each shows a toast instead of updating the figures.
 */
package com.caltavio.steward.ui.fragment.realtime;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.ConvertStoreEvent;
import com.caltavio.steward.model.SalesDaily;
import com.caltavio.steward.model.SalesDailys;
import com.caltavio.steward.model.SalesReal;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 实时数据：今日实时销售和昨日销售汇总
 */
@ContentViewId(R.layout.fragment_real_time_data)
public class MainRealTimeDataFragment extends BaseFragment {

    private SwipeRefreshLayout srlRefresh;
    private TextView tvSalesAmount;
    private TextView tvPassengerFlow;
    private TextView tvEstimatesProfit;
    private TextView tvEachProfit;
    private TextView tvScrapValue;
    private TextView tvClientRecharge;
    private TextView tvYesterdayAmount;
    private TextView tvYesterdayProfit;
    private TextView tvYesterdayOrder;

    /**
     * No arguments are set; the fragment takes all its data from the API.
     */
    public static MainRealTimeDataFragment newInstance() {
        MainRealTimeDataFragment fragment = new MainRealTimeDataFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is tied to the fragment rather than its view, so store switches are
        // received even while the view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        srlRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        tvSalesAmount = (TextView) rootView.findViewById(R.id.tv_sales_amount);
        tvPassengerFlow = (TextView) rootView.findViewById(R.id.tv_passenger_flow);
        tvEstimatesProfit = (TextView) rootView.findViewById(R.id.tv_estimates_profit);
        tvEachProfit = (TextView) rootView.findViewById(R.id.tv_each_profit);
        tvScrapValue = (TextView) rootView.findViewById(R.id.tv_scrap_value);
        tvClientRecharge = (TextView) rootView.findViewById(R.id.tv_client_recharge);
        tvYesterdayAmount = (TextView) rootView.findViewById(R.id.tv_yesterday_amount);
        tvYesterdayProfit = (TextView) rootView.findViewById(R.id.tv_yesterday_profit);
        tvYesterdayOrder = (TextView) rootView.findViewById(R.id.tv_yesterday_order);

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs the same two requests as the first load.
                initData();
            }
        });
        // The data loads right away, so it is requested again each time the view is recreated.
        initData();
        return rootView;
    }

    private void initData() {
        // The two calls are enqueued together and can complete in either order; neither waits for
        // the other.
        Call<BaseResult<SalesReal>> realCall = ApiClient.getApi().getSalesReal();
        realCall.enqueue(new ApiCallback<BaseResult<SalesReal>>(getActivity().getClass()) {
            @Override
            public void success(Call<BaseResult<SalesReal>> call, Response<BaseResult<SalesReal>> response, BaseResult<SalesReal> result) {
                // Only this call's callbacks stop the spinner, so it can disappear before
                // yesterday's totals arrive. Each of its three outcomes clears the spinner.
                srlRefresh.setRefreshing(false);
                if (result.isSuccess()) {
                    setSalesReal(result.getBody());
                } else {
                    // A result that reports failure shows the server message and leaves the
                    // previous figures on screen.
                    SuperToastUtils.showError(result.getMsg());
                }
            }

            @Override
            public void error(Call<BaseResult<SalesReal>> call, Response<BaseResult<SalesReal>> response) {
                srlRefresh.setRefreshing(false);
                // error receives a Response, so its HTTP status code is shown.
                SuperToastUtils.showError("错误码：" + response.code());
            }

            @Override
            public void failure(Call<BaseResult<SalesReal>> call, Throwable t) {
                srlRefresh.setRefreshing(false);
                // failure receives only a Throwable, so its message is shown.
                SuperToastUtils.showFailure(t.getMessage());
            }
        });

        Call<BaseResult<SalesDailys>> dailyCall = ApiClient.getApi().getSalesDaily();
        dailyCall.enqueue(new ApiCallback<BaseResult<SalesDailys>>(getActivity().getClass()) {
            @Override
            public void success(Call<BaseResult<SalesDailys>> call, Response<BaseResult<SalesDailys>> response, BaseResult<SalesDailys> result) {
                // Unlike the real-time call, this call does not touch the refresh spinner.
                if (result.isSuccess()) {
                    setYesterday(result.getBody());
                } else {
                    SuperToastUtils.showError(result.getMsg());
                }
            }

            @Override
            public void error(Call<BaseResult<SalesDailys>> call, Response<BaseResult<SalesDailys>> response) {
                SuperToastUtils.showError("错误码：" + response.code());
            }

            @Override
            public void failure(Call<BaseResult<SalesDailys>> call, Throwable t) {
                SuperToastUtils.showFailure(t.getMessage());
            }
        });
    }

    /**
     * 金额单位为分
     */
    private void setSalesReal(SalesReal real) {
        // Amounts pass through penny2dollar; the passenger flow and the recharge count are shown
        // as plain numbers.
        tvSalesAmount.setText("销售额：￥" + MathUtils.penny2dollar(real.getSales_amount()));
        tvPassengerFlow.setText("客流量：" + real.getPassenger_flow());
        tvEstimatesProfit.setText("预估毛利：￥" + MathUtils.penny2dollar(real.getEstimates_profit()));
        tvEachProfit.setText("客均毛利：￥" + MathUtils.penny2dollar(real.getEach_profit()));
        tvScrapValue.setText("损耗：￥" + MathUtils.penny2dollar(real.getScrap_value()));
        tvClientRecharge.setText("会员充值：" + real.getClient_recharge_number() + "笔 ￥"
                + MathUtils.penny2dollar(real.getClient_recharge_amount()));
    }

    /**
     * 昨日按小时的数据合计
     */
    private void setYesterday(SalesDailys dailys) {
        // The totals are summed as ints before conversion: hourly sales of 1000 and 2500 give
        // 3500. An empty yesterday list shows zeros.
        int amount = 0;
        int profit = 0;
        int order = 0;
        for (SalesDaily daily : dailys.getYesterday()) {
            amount += daily.getTotal_sales_amount();
            profit += daily.getTotal_estimates_profit();
            order += daily.getTotal_order();
        }
        tvYesterdayAmount.setText("销售额：￥" + MathUtils.penny2dollar(amount));
        tvYesterdayProfit.setText("预估毛利：￥" + MathUtils.penny2dollar(profit));
        tvYesterdayOrder.setText("订单数：" + order);
    }

    /**
     * 切换门店后重新加载
     */
    @Subscribe
    public void onEvent(ConvertStoreEvent event) {
        // Reloads both blocks for the newly selected store without setting the spinner, so no
        // refresh indicator appears.
        initData();
    }
}
