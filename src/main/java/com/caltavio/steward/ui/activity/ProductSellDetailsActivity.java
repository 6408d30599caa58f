/*
 * Shows one product's sales: its header details, a today or yesterday figures panel, and a line
 * chart of hourly, weekly or sell-versus-cost price data. initData fires two requests at once, for
 * today's figures and the hourly list, and the shared flag isCompleteLoading lets whichever reply
 * arrives second close the single progress dialog. The radio-group listeners reuse cached results
 * where they exist and otherwise fetch the yesterday or weekly data on demand. Every chart is
 * rebuilt from cached lists, reading rgRetail at draw time to pick the plotted value. A scroll
 * reset arrives through EventBus when the chart page finishes, so register and unregister are
 * paired in initView and onDestroy.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.abel533.echarts.Grid;
import com.github.abel533.echarts.Option;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.series.Line;
import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.ChartWebViewPageFinishedEvent;
import com.caltavio.steward.logic.OrderLineViewLogic;
import com.caltavio.steward.model.ProductDailySales;
import com.caltavio.steward.model.ProductRealTimeSales;
import com.caltavio.steward.model.ProductSales;
import com.caltavio.steward.model.ProductSell;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.ui.view.EChartsLineWebView;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

@ContentViewId(R.layout.activity_product_sell_details)
public class ProductSellDetailsActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller must pass a serializable ProductSell. initView casts
     * and dereferences it without a null check.
     */
    public static final String DATA_KEY = "ProductSellDetailsActivity.DATA_KEY";
    /**
     * Optional int extra for the sales rank. When it is absent, getIntExtra falls back to 0 and
     * the panel shows "NO.0".
     */
    public static final String KEY_RANK = "ProductSellDetailsActivity.KEY_RANK";//销量排名

    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_cost)
    TextView tvCost;
    @Bind(R.id.tv_product_details)
    TextView tvProductDetails;

    @Bind(R.id.rb_today)
    RadioButton rbToday;
    @Bind(R.id.rb_yestoday)
    RadioButton rbYestoday;
    @Bind(R.id.rg_day)
    RadioGroup rgDay;

    @Bind(R.id.tv_sell_amount)
    TextView tvSellAmount;
    @Bind(R.id.tv_sell_qty)
    TextView tvSellQty;
    @Bind(R.id.tv_loss_qty)
    TextView tvLossQty;
    @Bind(R.id.tv_pre_profit)
    TextView tvPreProfit;
    @Bind(R.id.tv_retail_number)
    TextView tvRetailNumber;
    @Bind(R.id.tv_ranking)
    TextView tvRanking;
    @Bind(R.id.tv_ranking_hint)
    TextView tvRankingHint;
    @Bind(R.id.tv_retail_cost)
    TextView tvRetailCost;
    @Bind(R.id.tv_loss_amount)
    TextView tvLossAmount;
    @Bind(R.id.tv_pre_profit_rate)
    TextView tvPreProfitRate;
    @Bind(R.id.tv_retail_order_number)
    TextView tvRetailOrderNumber;

    @Bind(R.id.rb_retail_amount)
    RadioButton rbRetailAmount;
    @Bind(R.id.rb_retail_profit)
    RadioButton rbRetailProfit;
    @Bind(R.id.rg_retail)
    RadioGroup rgRetail;

    @Bind(R.id.rb_date_today)
    RadioButton rbDateToday;
    @Bind(R.id.rb_date_trid)
    RadioButton rbDateTrid;
    @Bind(R.id.rg_date)
    RadioGroup rgDate;

    @Bind(R.id.lineChartView)
    EChartsLineWebView lineChartView;

    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Loaded once in initView from the intent. Its FK_price_pos_gid identifies the product in all
     * three API requests.
     */
    private ProductSell productSell;
    /**
     * Looked up from the product's unit gid. It supplies the unit name appended to prices and
     * quantities, and the weighing flag that selects g2kg conversion.
     */
    private Uom uom;
    private Date yesterdayDate;
    /**
     * Both snapshots stay null until their request succeeds. The yesterday one is fetched only the
     * first time rb_yestoday is chosen and is reused after that.
     */
    private ProductRealTimeSales todayRealTimeSales;//今天
    private ProductRealTimeSales yesterdayRealTimeSales;//昨天
    /**
     * Null until the hourly request succeeds. setProductDailySales ignores null, so switching back
     * to the hourly view before then leaves the chart unchanged.
     */
    private List<ProductDailySales> productDailySalesList;//单品当日分时销售详情
    /**
     * Null doubles as "not fetched yet": the rgDate and rgRetail listeners request the weekly data
     * when this is null and otherwise redraw from it.
     */
    private List<ProductSales> productWeeklySalesList;//单品按周销售详情
    /**
     * Shared by the six callbacks of the two initial requests. The first reply to finish, whether
     * success, HTTP error or failure, only sets it to true; the second sees true and dismisses the
     * dialog.
     */
    private boolean isCompleteLoading;//是否已经加载完毕

    @Override
    protected void initView(int flags) {
        EventBus.getDefault().register(this);
        setTitle("单品销售详情");

        // Fills the header from the ProductSell extra. Price and stock price both go through
        // penny2dollar and are suffixed with "元/" plus the unit name.
        productSell = (ProductSell) getIntent().getSerializableExtra(DATA_KEY);
        uom = Uom.getUomByGid(productSell.getFK_uom_gid());
        OrderLineViewLogic.setPhoto(productSell.getImage(),ivPhoto);
        tvProductName.setText(productSell.getProduct_name());
        tvPrice.setText(MathUtils.penny2dollar(productSell.getPrice())+"元/"+uom.getName());
        tvCost.setText(MathUtils.penny2dollar(productSell.getPrice_stock())+"元/"+uom.getName());
        tvProductDetails.setText(productSell.getDescription());

        // yesterdayDate is used only for this label. The yesterday request separately subtracts
        // 86400 seconds from the current time.
        yesterdayDate = DateUtils.addDay(new Date(), -1);
        rbYestoday.setText("昨日"+DateUtils.format("yyyy-MM-dd", yesterdayDate));
        rbDateToday.setChecked(true);

    }

    /**
     * Today's real-time figures and the hourly series are requested in parallel, under a single
     * progress dialog.
     */
    @Override
    protected void initData() {
        final SweetAlertDialog dialog = DialogUtils.showProgress(this, "正在加载");
        // The time argument is in seconds: currentTimeMillis divided by 1000.
        Call<BaseResult<ProductRealTimeSales>> call1 = ApiClient.getApi().getProductRealTimeSales(System.currentTimeMillis() / 1000, productSell.getFK_price_pos_gid());
        Call<BaseResult<List<ProductDailySales>>> call2 = ApiClient.getApi().getProductDailySales(System.currentTimeMillis() / 1000, productSell.getFK_price_pos_gid());
        // Each callback shows a toast for a rejected result, an HTTP error or a network failure,
        // but still performs the isCompleteLoading handshake. That way the dialog is closed even
        // if a request fails.
        call1.enqueue(new ApiCallback<BaseResult<ProductRealTimeSales>>(getClass()) {


            @Override
            public void success(Call<BaseResult<ProductRealTimeSales>> call, Response<BaseResult<ProductRealTimeSales>> response, BaseResult<ProductRealTimeSales> result) {
                if (result.isSuccess()) {
                    todayRealTimeSales = result.getBody();
                    setRealTimeSales(todayRealTimeSales);
                } else {
                    SuperToastUtils.showError(result.getMsg());
                }

                // Order matters: check first, then set. If the flag were set before the check, the
                // first reply would close the dialog while the other request was still pending.
                if (isCompleteLoading) {
                    dialog.dismiss();
                }

                isCompleteLoading = true;
            }


            @Override
            public void error(Call<BaseResult<ProductRealTimeSales>> call, Response<BaseResult<ProductRealTimeSales>> response) {
                SuperToastUtils.showError("错误码：" + response.code());
                if (isCompleteLoading) dialog.dismiss();
                isCompleteLoading = true;

            }

            @Override
            public void failure(Call<BaseResult<ProductRealTimeSales>> call, Throwable t) {
                SuperToastUtils.showFailure(t.getMessage());
                if (isCompleteLoading) dialog.dismiss();
                isCompleteLoading = true;

            }
        });
        // Mirrors the callback above for the hourly list. The list is cached so that switching
        // back to the hourly view can redraw without a new request.
        call2.enqueue(new ApiCallback<BaseResult<List<ProductDailySales>>>(getClass()) {

            @Override
            public void success(Call<BaseResult<List<ProductDailySales>>> call, Response<BaseResult<List<ProductDailySales>>> response, BaseResult<List<ProductDailySales>> result) {
                if (result.isSuccess()) {
                    productDailySalesList = result.getBody();
                    setProductDailySales(result.getBody());
                } else {
                    SuperToastUtils.showError(result.getMsg());
                }

                if (isCompleteLoading) dialog.dismiss();
                isCompleteLoading = true;

            }


            @Override
            public void error(Call<BaseResult<List<ProductDailySales>>> call, Response<BaseResult<List<ProductDailySales>>> response) {
                SuperToastUtils.showError("错误码：" + response.code());
                if (isCompleteLoading) dialog.dismiss();
                isCompleteLoading = true;
            }

            @Override
            public void failure(Call<BaseResult<List<ProductDailySales>>> call, Throwable t) {
                SuperToastUtils.showFailure(t.getMessage());
                if (isCompleteLoading) dialog.dismiss();
                isCompleteLoading = true;
            }
        });

    }

    /**
     * Wires the three radio groups. Each listener redraws from cached data when it has it and
     * fetches otherwise.
     */
    @Override
    protected void addViewListener() {
        rgDay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first switch to yesterday triggers a fetch. If that fetch fails, its
                // callback re-checks rbToday, which re-enters this listener and restores today's
                // figures.
                if (checkedId == R.id.rb_yestoday) {
                    if (yesterdayRealTimeSales == null) {
                        getYesterdayRealTimeSales();
                    } else {
                        setRealTimeSales(yesterdayRealTimeSales);
                    }
                } else {
                    setRealTimeSales(todayRealTimeSales);
                }
            }
        });
        // Mirrors the day logic for the chart range. A failed weekly fetch re-checks rbDateToday,
        // which lands in the else branch and redraws the hourly chart.
        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_date_trid) {
                    if (productWeeklySalesList == null) {
                        getProductWeeklySalesList(false);
                    } else {
                        setProductWeeklySales(productWeeklySalesList);
                    }
                } else {
                    setProductDailySales(productDailySalesList);
                }

            }
        });
        rgRetail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // isSelectCost is true only for the rb_cost_profit id, which draws the two-line
                // price chart. Any other id redraws whichever range rgDate currently has checked,
                // and the chart then reads rgRetail again to pick amount or profit.
                boolean isSelectCost = false;
                if (checkedId == R.id.rb_cost_profit) {
                    isSelectCost = true;
                    setProductCostSalesList(productWeeklySalesList);
                } else if(rgDate.getCheckedRadioButtonId() == R.id.rb_date_today){
                    setProductDailySales(productDailySalesList);
                } else if(rgDate.getCheckedRadioButtonId() == R.id.rb_date_trid){
                    setProductWeeklySales(productWeeklySalesList);
                }
                // Runs after the chart call in every branch, so the range selector is hidden
                // exactly while the cost chart is chosen.
                selectCostTab(isSelectCost);
            }
        });
    }

    /**
     * 是否选中成本。选中成本则不显示近日/近周
     * @param isSelectCost
     */
    private void selectCostTab(boolean isSelectCost) {
        // Uses INVISIBLE rather than GONE, so the hidden selector keeps its space and the layout
        // does not shift.
        if (isSelectCost) {
            rgDate.setVisibility(View.INVISIBLE);
        } else {
            rgDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化按周销售图表
     *
     * @param productWeeklySalesList
     */
    private void setProductWeeklySales(List<ProductSales> productWeeklySalesList) {
        // Builds the weekly chart keyed by each entry's day string. A null list draws nothing.
        if (productWeeklySalesList != null) {
            EChartsLineWebView.ChartData chartData = new EChartsLineWebView.ChartData();
            Map<Object, Double> dataMap = new LinkedHashMap<>();
            Map<Object, Double> maxMap = new LinkedHashMap<>();
            // maxValue starts at 0, so a mark point is set only for non-negative values. If every
            // value is negative or the list is empty, the mark falls on key "" with 0.0.
            double maxValue = 0d;
            String maxIndex = "";
            for (int j = 0; j < productWeeklySalesList.size(); j++) {
                ProductSales salesDaily = productWeeklySalesList.get(j);

                //填充数据模型
                double y;
                // The plotted metric follows rgRetail at draw time: sales amount for
                // rb_retail_amount, profit for anything else. Both pass through penny2dollar.
                if (rgRetail.getCheckedRadioButtonId() == R.id.rb_retail_amount) {
                    y = MathUtils.penny2dollar(salesDaily.getSales_amount());
                } else {
                    y = MathUtils.penny2dollar(salesDaily.getProfit());
                }
                // A LinkedHashMap keeps the list order for the x-axis. A repeated day string would
                // overwrite the earlier value instead of adding a point.
                dataMap.put(salesDaily.getDay(), y);
                // Uses >= so that ties move the mark to the later entry. For example, with values
                // 3.0, 5.0, 5.0 on three days, the third day is marked.
                if (y >= maxValue) {
                    maxValue = y;
                    maxIndex = salesDaily.getDay();
                }
            }
            maxMap.put(maxIndex, maxValue);
            String name = "销售额";
            chartData.setTitle("").setShowLegend(false)
                    .setShowTooltip(true).setTooltipFormatter(name + "<br/>{b} ：{c}元");
            // The mark label is the raw double followed by "元", for example "5.0元".
            chartData.setMarkPointFormatter(maxValue + "元");
            EChartsLineWebView.Line line = new EChartsLineWebView.Line();
            line.setName("");
            line.setData(dataMap);
            chartData.setLines(line);
            chartData.setMarkPointMap(maxMap);
            lineChartView.setChartDatas(chartData);
        }
    }

    /**
     * 成本单价图表，需要两个坐标项
     *
     * @param productWeeklySalesList
     */
    private void setProductCostSalesList(List<ProductSales> productWeeklySalesList) {
        // When no weekly data is cached yet, this fetches it with isSelectCost true, and that
        // callback calls this method again with the list.
        if (productWeeklySalesList == null) {
            getProductWeeklySalesList(true);//请求数据
        } else {
            // The chart is built directly as an ECharts Option, with two series sharing one
            // category axis, rather than through ChartData.
            Option option = new Option();
            option.title().text("");
            option.tooltip().trigger(Trigger.axis);
            // {a0}/{c0} and {a1}/{c1} refer to the first and second series, so the order of line1
            // and line2 in option.series must match this formatter and the legend order.
            option.tooltip().formatter("{b} <br> {a0} : {c0} <br> {a1} : {c1}");
            option.legend().show(true).data("销售单价", "成本单价");
            ((Grid) option.grid().containLabel(true).top(30)).bottom(10);
            CategoryAxis xAxis = new CategoryAxis();
            xAxis.boundaryGap(false);//坐标轴两边不留白
            //初始化数据
            List<String> xList = new ArrayList<>();
            List<Double> sellYList = new ArrayList<>();
            List<Double> costYList = new ArrayList<>();
            // The three lists grow in step, one element per entry, so each day lines up with its
            // sell price and its cost price.
            for (ProductSales bean : productWeeklySalesList) {
                xList.add(bean.getDay());
                sellYList.add(MathUtils.penny2dollar(bean.getSales_price()));
                costYList.add(MathUtils.penny2dollar(bean.getCost_price()));
            }
            xAxis.setData(xList);
            option.xAxis(xAxis);
            option.yAxis(new ValueAxis());
            //销售单价
            Line line1 = new Line("销售单价");
            line1.setData(sellYList);
            //成本单价
            Line line2 = new Line("成本单价");
            line2.setData(costYList);
            option.series(line1, line2);
            lineChartView.setOption(option);

        }
    }

    /**
     * 获取按周销售图表数据
     *
     * @param isSelectCost
     */
    private void getProductWeeklySalesList(final boolean isSelectCost) {
        // Opens its own progress dialog. On success the dialog is dismissed; on any error it is
        // switched to an error state.
        final SweetAlertDialog dialog = DialogUtils.showProgress(this, "正在加载");
        Call<BaseResult<List<ProductSales>>> call = ApiClient.getApi().getProductWeeklySales(productSell.getFK_price_pos_gid());
        call.enqueue(new ApiCallback<BaseResult<List<ProductSales>>>(getClass()) {

            @Override
            public void success(Call<BaseResult<List<ProductSales>>> call, Response<BaseResult<List<ProductSales>>> response, BaseResult<List<ProductSales>> result) {
                if (result.isSuccess()) {
                    dialog.dismiss();
                    productWeeklySalesList = result.getBody();
                    // The flag decides which chart the fetched list is drawn into. Either way the
                    // list is cached first, so later switches need no request.
                    if (isSelectCost) {
                        setProductCostSalesList(productWeeklySalesList);
                    } else {
                        setProductWeeklySales(productWeeklySalesList);
                    }
                } else {
                    DialogUtils.changeToApiError(dialog, result);
                    // Checking rbDateToday re-enters the rgDate listener and redraws the hourly
                    // chart, so the range selector does not stay on a range that has no data.
                    rbDateToday.setChecked(true);
                }
            }

            @Override
            public void error(Call<BaseResult<List<ProductSales>>> call, Response<BaseResult<List<ProductSales>>> response) {
                DialogUtils.changeToError(dialog, response);
                rbDateToday.setChecked(true);
            }

            @Override
            public void failure(Call<BaseResult<List<ProductSales>>> call, Throwable t) {
                DialogUtils.changeToFailure(dialog, t);
                rbDateToday.setChecked(true);
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is needed because initView registers this activity with EventBus. Without
        // it, the bus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 填充数据到实时数据界面
     *
     * @param realTimeSales
     */
    private void setRealTimeSales(ProductRealTimeSales realTimeSales) {
        // Fills the panel from one snapshot, today's or yesterday's. A null snapshot, for example
        // when today's request failed, leaves the previous text in place.
        if (realTimeSales != null) {
            tvSellAmount.setText(MathUtils.penny2dollar(realTimeSales.getSub_price_amount()) + "");
            // When need_to_weigh is 1, quantities go through g2kg before the unit name is added;
            // otherwise the raw quantity is shown.
            if (uom.getNeed_to_weigh() == 1) {
                tvSellQty.setText(MathUtils.g2kg(realTimeSales.getQty_product()) + uom.getName());
                tvLossQty.setText(MathUtils.g2kg(realTimeSales.getQty_scrap()) + uom.getName());
            } else {
                tvSellQty.setText(realTimeSales.getQty_product() + uom.getName());
                tvLossQty.setText(realTimeSales.getQty_scrap() + uom.getName());
            }
            tvPreProfit.setText(MathUtils.penny2dollar(realTimeSales.getEstimates_profit()) + "");
            tvRetailNumber.setText(realTimeSales.getTotal_order() + "");
            //判断今天切换昨天的时候是否显示销量排名
            if (rgDay.getCheckedRadioButtonId() == R.id.rb_today) {
                tvRanking.setVisibility(View.VISIBLE);
                tvRankingHint.setVisibility(View.VISIBLE);
                // The rank comes from the intent rather than the snapshot, so it is shown only
                // while rb_today is checked. Switching to yesterday hides both rank views.
                int rank = getIntent().getIntExtra(KEY_RANK, 0);
                tvRanking.setText("NO." + rank);
            } else {
                tvRanking.setVisibility(View.INVISIBLE);
                tvRankingHint.setVisibility(View.INVISIBLE);
            }

            tvRetailCost.setText(MathUtils.penny2dollar(realTimeSales.getPurchase_price()) + "");
            tvLossAmount.setText(MathUtils.penny2dollar(realTimeSales.getScrap_value()) + "");
            // Shows the margin only when sub_price_amount is positive, and "--" otherwise. The
            // margin is multiplied by 100 (0.25 becomes 25.0) and then passed to handleDigit with
            // 1 before "%" is added.
            tvPreProfitRate.setText(realTimeSales.getSub_price_amount() > 0 ? TextUtils.handleDigit(1, MathUtils.multiplyForDouble(realTimeSales.getEstimates_profit_margin(), 100d)) + "%" : "--");
            tvRetailOrderNumber.setText(MathUtils.penny2dollar(realTimeSales.getCustomer_price()) + "");


        }
    }

    /**
     * 当日分时销售图表的展示
     *
     * @param salesDailyList
     */
    public void setProductDailySales(List<ProductDailySales> salesDailyList) {
        // Same construction as the weekly chart, but each key is the hour number followed by "时",
        // and the values come from total sales or total profit.
        if (salesDailyList != null) {
            EChartsLineWebView.ChartData chartData = new EChartsLineWebView.ChartData();
            Map<Object, Double> dataMap = new LinkedHashMap<>();
            Map<Object, Double> maxMap = new LinkedHashMap<>();
            double maxValue = 0d;
            String maxIndex = "";
            for (int j = 0; j < salesDailyList.size(); j++) {
                ProductDailySales salesDaily = salesDailyList.get(j);

                //填充数据模型
                double y;
                if (rgRetail.getCheckedRadioButtonId() == R.id.rb_retail_amount) {
                    y = MathUtils.penny2dollar(salesDaily.getTotal_sales_amount());
                } else {
                    y = MathUtils.penny2dollar(salesDaily.getTotal_profit_amount());
                }
                dataMap.put(salesDaily.getHours() + "时", y);
                // The maximum is found the same way as in the weekly chart: >= means the later of
                // two equal hours is marked, and negative-only data leaves the mark at "" with
                // 0.0.
                if (y >= maxValue) {
                    maxValue = y;
                    maxIndex = salesDaily.getHours() + "时";
                }
            }
            maxMap.put(maxIndex, maxValue);
            String name = "销售额";
            chartData.setTitle("").setShowLegend(false)
                    .setShowTooltip(true).setTooltipFormatter(name + "<br/>{b} ：{c}元");
            chartData.setMarkPointFormatter(maxValue + "元");
            EChartsLineWebView.Line line = new EChartsLineWebView.Line();
            line.setName("");
            line.setData(dataMap);
            chartData.setLines(line);
            chartData.setMarkPointMap(maxMap);
            lineChartView.setChartDatas(chartData);
        }
    }

    /**
     * 请求昨日实时数据
     */
    public void getYesterdayRealTimeSales() {
        final SweetAlertDialog dialog = DialogUtils.showProgress(this, "正在加载");
        // 86400 seconds is 24 hours, so the request asks for the same time one day earlier.
        Call<BaseResult<ProductRealTimeSales>> call = ApiClient.getApi().getProductRealTimeSales(System.currentTimeMillis() / 1000 - 86400, productSell.getFK_price_pos_gid());
        call.enqueue(new ApiCallback<BaseResult<ProductRealTimeSales>>(getClass()) {


            @Override
            public void success(Call<BaseResult<ProductRealTimeSales>> call, Response<BaseResult<ProductRealTimeSales>> response, BaseResult<ProductRealTimeSales> result) {
                if (result.isSuccess()) {
                    dialog.dismiss();
                    yesterdayRealTimeSales = result.getBody();
                    setRealTimeSales(yesterdayRealTimeSales);
                } else {
                    DialogUtils.changeToApiError(dialog, result);
                    // On failure, re-checking rbToday re-enters the rgDay listener, which redraws
                    // today's figures, and leaves yesterdayRealTimeSales null so the next
                    // selection retries.
                    rbToday.setChecked(true);
                }
            }

            @Override
            public void error(Call<BaseResult<ProductRealTimeSales>> call, Response<BaseResult<ProductRealTimeSales>> response) {
                DialogUtils.changeToError(dialog, response);
                rbToday.setChecked(true);
            }

            @Override
            public void failure(Call<BaseResult<ProductRealTimeSales>> call, Throwable t) {
                DialogUtils.changeToFailure(dialog, t);
                rbToday.setChecked(true);
            }
        });
    }

    /**
     * 图表WebView加载完毕时通过EventBus通知，此时滚动回顶部
     *
     * @param event
     */
    @Subscribe
    public void onEvent(ChartWebViewPageFinishedEvent event) {
        // Resets the scroll position once the chart WebView reports that its page has finished
        // loading.
        scrollView.scrollTo(0, 0);
    }
}
