/*
 * Shows sales analysis for one product over a single day or a date range. The product and the
 * range arrive through the launching Intent, and initView fills the static header from them.
 * initData then fires two requests in parallel, one for summary figures and one for per-day sales
 * rows. The summary is kept in details and drawn by setProductAnalyseDetails; the daily rows go to
 * salesDetailsList and are drawn as a chart by setSalesDetailsList. Both radio groups redraw from
 * these cached responses without new requests, and a shared flag lets whichever request finishes
 * second close the progress dialog.
 */
package com.caltavio.steward.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.github.abel533.echarts.Option;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.series.Line;
import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonRecyclerAdapter;
import com.caltavio.steward.adapter.CommonRecyclerViewHolder;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.logic.OrderLineViewLogic;
import com.caltavio.steward.model.ProductAnalyse;
import com.caltavio.steward.model.ProductAnalyseDetails;
import com.caltavio.steward.model.ProductAnalyseSalesDetails;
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

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商品分析详情页面
 */

@ContentViewId(R.layout.activity_product_analyse_details)
public class ProductAnalyseDetailsActivity extends BaseActivity {

    /**
     * Intent extra keys. DATA_KEY must carry a serialized ProductAnalyse and DATA_RANK the ranking
     * text. DATA_DATE carries either one day in DATE_PATTERN or two such days joined by 至.
     */
    public static final String DATA_KEY = "ProductAnalyseDetailsActivity.DATA_KEY";
    public static final String DATA_RANK = "ProductAnalyseDetailsActivity.DATA_RANK";
    public static final String DATA_DATE = "ProductAnalyseDetailsActivity.DATA_DATE";
    /**
     * Used both to parse the incoming date text and to format dates back before they become
     * timestamps, so both directions share one pattern.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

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
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.rb_total)
    RadioButton rbTotal;
    @Bind(R.id.rb_average)
    RadioButton rbAverage;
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
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.tv_ranking_hint)
    TextView tvRankingHint;
    @Bind(R.id.lineChart_retail)
    EChartsLineWebView lineWebView;
    @Bind(R.id.rv_hot_related)
    RecyclerView mRvHotRelated;
    @Bind(R.id.layout_hot_related)
    LinearLayout mLayoutHOtRelated;
    /**
     * Product passed in by the caller. Its FK_product_gid selects the data for both requests, and
     * its FK_uom_gid picks the unit.
     */
    private ProductAnalyse productAnalyse;
    /**
     * Per-day rows for the chart. It stays null until the sales request succeeds, which is what
     * the retail radio listener checks.
     */
    private List<ProductAnalyseSalesDetails> salesDetailsList;
    //商品当前时间段详情
    private ProductAnalyseDetails details;
    private String rank;//当前商品排名
    /**
     * Unit looked up once in initView. Its name is appended to prices and quantities, and its
     * Need_to_weigh flag decides whether quantities go through g2kg.
     */
    private Uom uom;
    private Date startDate;
    /**
     * Null for a single day; initData uses that null to choose a one-day window.
     */
    private Date endDate;
    private boolean isCompleteLoading;//判断两个接口是已经加载完
    /**
     * Created for the first non-empty hot-related list and reused after that.
     */
    private CommonRecyclerAdapter<ProductAnalyseDetails.HotRelatedBean> mAdapter;


    @Override
    protected void initView(int flags) {

        // Reads the extras before any view is filled. The product and its unit must exist here,
        // since the header below dereferences both.
        productAnalyse = (ProductAnalyse) getIntent().getSerializableExtra(DATA_KEY);
        rank = getIntent().getStringExtra(DATA_RANK);
        String dateSty = getIntent().getStringExtra(DATA_DATE);
        // A single day in yyyy-MM-dd is exactly 10 characters, so any longer text is treated as a
        // range and split on 至. Two such dates joined by the one-character separator make 21
        // characters, giving ary[0] as the start and ary[1] as the end.
        if (dateSty.length() > 10) {
            String[] ary = dateSty.split("至");
            startDate = DateUtils.parse(DATE_PATTERN, ary[0]);
            endDate = DateUtils.parse(DATE_PATTERN, ary[1]);
        } else {
            startDate = DateUtils.parse(DATE_PATTERN, dateSty);
        }
        uom = Uom.getUomByGid(productAnalyse.getFK_uom_gid());
        OrderLineViewLogic.setPhoto(productAnalyse.getImage(), ivPhoto);
        tvProductName.setText(productAnalyse.getProduct_name());
        // Price and stock price both pass through penny2dollar before the yuan-per-unit suffix is
        // added. tvCost shows the stock price field.
        tvPrice.setText(MathUtils.penny2dollar(productAnalyse.getPrice()) + "元/" + uom.getName());
        tvCost.setText(MathUtils.penny2dollar(productAnalyse.getPrice_stock()) + "元/" + uom.getName());
        tvProductDetails.setText(productAnalyse.getDescription());
        tvDate.setText(dateSty);
        tvRanking.setText(rank);
    }

    @Override
    protected void initData() {
        // Each bound is the day start from DateUtils.getStartTime, taken from the date
        // re-formatted to DATE_PATTERN and shifted by the same 14400.
        long start = DateUtils.getStartTime(DateUtils.format(DATE_PATTERN, startDate)) + 14400l;
        long end;
        // Without an end date, the window covers exactly one day after start. With an end date,
        // end is derived from endDate the same way as start, so both bounds share the same offset.
        if (endDate == null)
            end = start + 86400;//单天 24H*3600s
        else
            end = DateUtils.getStartTime(DateUtils.format(DATE_PATTERN, endDate)) + 14400l;
        // One dialog is shared by both callbacks below; neither request dismisses it on its own.
        final SweetAlertDialog dialog = DialogUtils.showProgress(this, "正在加载");
        // Both calls use the same start, end and product id and run concurrently, so their
        // completion order is not fixed.
        Call<BaseResult<ProductAnalyseDetails>> call1 = ApiClient.getApi().getProductAnalyseDetails(start, end, productAnalyse.getFK_product_gid());
        Call<BaseResult<List<ProductAnalyseSalesDetails>>> call2 = ApiClient.getApi().getProductAnalyseSalesDetails(start, end, productAnalyse.getFK_product_gid());
        call1.enqueue(new ApiCallback<BaseResult<ProductAnalyseDetails>>(getClass()) {
            @Override
            public void success(Call<BaseResult<ProductAnalyseDetails>> call, Response<BaseResult<ProductAnalyseDetails>> response, BaseResult<ProductAnalyseDetails> result) {
                if (result.isSuccess()) {
                    details = result.getBody();
                    setProductAnalyseDetails();
                    // The hot-related list is drawn only when it is present and non-empty.
                    // Otherwise no adapter is created and the grid stays empty.
                    if (details.getHot_related() != null && details.getHot_related().size() > 0) {
                        setHotRelatedList(details.getHot_related());
                    }
                } else {
                    SuperToastUtils.showError(result.getMsg());
                }
                // Trace of the shared flag: the first callback to finish sees false, skips dismiss
                // and sets the flag true; the second sees true and dismisses. This holds for any
                // mix of success, error and failure, because every path in both callbacks ends
                // with these same two lines.
                if (isCompleteLoading) dialog.dismiss();
                isCompleteLoading = true;
            }

            @Override
            public void error(Call<BaseResult<ProductAnalyseDetails>> call, Response<BaseResult<ProductAnalyseDetails>> response) {
                // Only the HTTP status code of the response is reported here.
                SuperToastUtils.showFailure("错误码：" + response.code());
                if (isCompleteLoading) dialog.dismiss();
                isCompleteLoading = true;
            }

            @Override
            public void failure(Call<BaseResult<ProductAnalyseDetails>> call, Throwable t) {
                // failure carries the thrown exception, and its message becomes the failure toast.
                SuperToastUtils.showFailure(t.getMessage());
                if (isCompleteLoading) dialog.dismiss();
                isCompleteLoading = true;
            }
        });

        call2.enqueue(new ApiCallback<BaseResult<List<ProductAnalyseSalesDetails>>>(getClass()) {
            @Override
            public void success(Call<BaseResult<List<ProductAnalyseSalesDetails>>> call, Response<BaseResult<List<ProductAnalyseSalesDetails>>> response, BaseResult<List<ProductAnalyseSalesDetails>> result) {
                if (result.isSuccess()) {
                    // Kept so the retail radio group can redraw the chart later without a new
                    // request.
                    salesDetailsList = result.getBody();
                    setSalesDetailsList();
                } else {
                    SuperToastUtils.showError(result.getMsg());
                }
                if (isCompleteLoading) dialog.dismiss();
                isCompleteLoading = true;
            }

            @Override
            public void error(Call<BaseResult<List<ProductAnalyseSalesDetails>>> call, Response<BaseResult<List<ProductAnalyseSalesDetails>>> response) {
                SuperToastUtils.showFailure("错误码：" + response.code());
                if (isCompleteLoading) dialog.dismiss();
                isCompleteLoading = true;
            }

            @Override
            public void failure(Call<BaseResult<List<ProductAnalyseSalesDetails>>> call, Throwable t) {
                SuperToastUtils.showFailure(t.getMessage());
                if (isCompleteLoading) dialog.dismiss();
                isCompleteLoading = true;
            }
        });
    }

    private void setHotRelatedList(List<ProductAnalyseDetails.HotRelatedBean> list) {
        if (mAdapter == null) {
            mAdapter = new CommonRecyclerAdapter<ProductAnalyseDetails.HotRelatedBean>(getActivity(), list, R.layout.item_hot_related) {
                @Override
                public void convert(CommonRecyclerViewHolder holder, int position, ProductAnalyseDetails.HotRelatedBean hotRelatedBean) {
                    // Positions are 0-based, so the first item is labelled 1.
                    holder.setText(R.id.tv_hot_related_num, String.valueOf(position + 1));
                    holder.setText(R.id.tv_hot_related_name, hotRelatedBean.getRelated_name());
                    // The rate is shown as received with a % suffix; no scaling is applied.
                    holder.setText(R.id.tv_hot_related_rate, hotRelatedBean.getRate() + "%");
                    // Glide loads the related product image and shows the default product photo
                    // until the image arrives.
                    Glide.with(ProductAnalyseDetailsActivity.this.getActivity())
                            .load(hotRelatedBean.getRelated_imageUrl())
                            .placeholder(R.mipmap.product_default_photo)
                            .into((ImageView) holder.getView(R.id.img_hot_related));
                }

                @Override
                public void onItemClick(CommonRecyclerViewHolder holder, int position, ProductAnalyseDetails.HotRelatedBean hotRelatedBean) {

                }
            };
            // Two-column grid, set once together with the adapter. Later lists only swap the
            // adapter data and notify.
            mRvHotRelated.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            mRvHotRelated.setAdapter(mAdapter);
        } else {
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void addViewListener() {

        //总计均值按钮监听
        rgDay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // details is null until the summary request succeeds, so switching between total
                // and average before then does nothing. The checked mode is applied when the
                // response arrives, because setProductAnalyseDetails reads it at that time.
                if (details != null)
                    setProductAnalyseDetails();
            }
        });
        //销售额盈利按钮
        rgRetail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same guard for the chart: with no daily rows yet, the checked mode is picked up
                // when the sales response arrives.
                if (salesDetailsList != null)
                    setSalesDetailsList();
            }
        });
    }

    private void setSalesDetailsList() {
        // Three chart modes share rgRetail. rb_cost draws sale price against cost through
        // setProductCostChartView. Any other checked id draws one line, of sales amount if
        // rb_retail_amount is checked and of profit otherwise.
        if(rgRetail.getCheckedRadioButtonId()==R.id.rb_cost){
            setProductCostChartView();
        }else {
            //chartData
            EChartsLineWebView.ChartData chartData = new EChartsLineWebView.ChartData();
            // LinkedHashMap keeps the days in response order for the x axis. A repeated day
            // overwrites its earlier value but keeps its first position.
            Map<Object, Double> dataMap = new LinkedHashMap<>();
            Map<Object, Double> maxMap = new LinkedHashMap<>();
            // maxValue starts at 0 and the comparison is >=, so ties go to the later day: values
            // 3, 5, 5 mark the third day. If every value is below 0, no day is chosen, and the
            // mark keeps the initial empty key with 0.
            double maxValue = 0;
            String maxIndex = "";
            for (int i = 0; i < salesDetailsList.size(); i++) {
                ProductAnalyseSalesDetails salesDaily = salesDetailsList.get(i);
                double temp;
                if (rgRetail.getCheckedRadioButtonId() == R.id.rb_retail_amount) {
                    //销售额
                    temp = MathUtils.penny2dollar(salesDaily.getSub_price_amount());
                } else {
                    //盈利
                    temp = MathUtils.penny2dollar(salesDaily.getEstimates_profit());
                }
                dataMap.put(salesDaily.getDay(), temp);
                if (temp >= maxValue) {
                    maxValue = temp;
                    maxIndex = salesDaily.getDay();
                }
            }
            maxMap.put(maxIndex, maxValue);
            String type = rgRetail.getCheckedRadioButtonId() == R.id.rb_retail_amount ? "销售额" : "利润";
            // The tooltip shows the series label, then {b}, the day, and {c}, the value in 元.
            chartData.setTitle("").setShowLegend(false).setShowTooltip(true).setTooltipFormatter(type + "<br/>{b} ：{c}元");
            // The mark point label is the plain maximum, for example 5.0元. maxMap places it at the
            // chosen day.
            chartData.setMarkPointFormatter(maxValue + "元");
            EChartsLineWebView.Line line = new EChartsLineWebView.Line();
            line.setName("");
            line.setData(dataMap);
            chartData.setLines(line);
            chartData.setMarkPointMap(maxMap);
            lineWebView.setChartDatas(chartData);
        }

    }

    /**
     * Builds a full ECharts Option instead of ChartData because it needs two named series with a
     * legend. The legend entries must match the Line names for each series to get its legend item.
     */
    private void setProductCostChartView() {
        Option option = new Option();
        option.title().text("");
        // {a0} and {c0} refer to the first series, the sale price, and {a1} and {c1} to the
        // second, the cost. The series order below must therefore stay sell first, cost second.
        option.tooltip().formatter("{b} <br> {a0} : {c0} <br> {a1} : {c1}");
        option.tooltip().trigger(Trigger.axis);
        option.legend().show(true);
        option.legend().data("销售单价", "成本单价");
        // containLabel keeps axis labels inside the grid, and the top margin leaves room for the
        // legend.
        option.grid().containLabel(true).top(30).bottom(10);
        CategoryAxis xAxis = new CategoryAxis(); //x轴
        // With boundaryGap false, the lines start on the axis edge instead of centring points
        // between ticks.
        xAxis.boundaryGap(false);
        List<Object> xList = new ArrayList<>();
        List<Object> sellYList = new ArrayList<>();
        List<Object> costYList = new ArrayList<>();
        // One pass builds three parallel lists, so index i in each list refers to the same day.
        for (ProductAnalyseSalesDetails bean:
             salesDetailsList) {
            xList.add(bean.getDay());
            sellYList.add(MathUtils.penny2dollar(bean.getSales_price()));
            costYList.add(MathUtils.penny2dollar(bean.getCost_price()));
        }
        xAxis.setData(xList);
        option.xAxis(xAxis);
        option.yAxis(new ValueAxis()); //y轴

        Line sellLine = new Line("销售单价");
        sellLine.setData(sellYList);
        Line costLine = new Line("成本单价");
        costLine.setData(costYList);
        option.series(sellLine,costLine);
        lineWebView.setOption(option);
    }

    /**
     * Shows the summary either as totals or as daily averages, depending on rgDay. Each branch
     * reads the matching fields of details, with the Day_ fields used for averages.
     */
    private void setProductAnalyseDetails() {
        if (rgDay.getCheckedRadioButtonId() == R.id.rb_total) {
            //总计
            tvSellAmount.setText("" + MathUtils.penny2dollar(details.getSub_price_amount()));
            // Weighed units are shown in kg through g2kg; other units show the raw quantity
            // followed by the unit name.
            if (uom.getNeed_to_weigh() == 1) {
                //称重kg 单位
                tvSellQty.setText(MathUtils.g2kg(details.getQty_product()) + uom.getName());
                tvLossQty.setText(MathUtils.g2kg(details.getQty_scrap()) + uom.getName());
            } else {
                tvSellQty.setText(details.getQty_product() + uom.getName());
                tvLossQty.setText(details.getQty_scrap() + uom.getName());
            }
            tvPreProfit.setText("" + MathUtils.penny2dollar(details.getEstimates_profit()));
            tvRetailNumber.setText("" + details.getTotal_order());
            // Within this branch the total mode is checked, so the ranking and its hint stay
            // visible and the rank text is refreshed.
            if (rgDay.getCheckedRadioButtonId() == R.id.rb_total) {
                tvRanking.setVisibility(View.VISIBLE);
                tvRankingHint.setVisibility(View.VISIBLE);
                tvRanking.setText(rank);
            }
            else {
                tvRanking.setVisibility(View.INVISIBLE);
                tvRankingHint.setVisibility(View.INVISIBLE);
            }
            tvRetailCost.setText("" + MathUtils.penny2dollar(details.getPurchase_price()));
            tvLossAmount.setText("" + MathUtils.penny2dollar(details.getScrap_value()));
            // A zero sales amount shows -- instead of a rate. Otherwise the margin is scaled by
            // 100 before handleDigit(1, …) formats it, so 0.25 becomes 25 before the % is added.
            if (details.getSub_price_amount() != 0)
                tvPreProfitRate.setText(TextUtils.handleDigit(1, MathUtils.multiplyForDouble(details.getEstimates_profit_margin(), 100)) + "%");
            else
                tvPreProfitRate.setText("--");
            tvRetailOrderNumber.setText("" + MathUtils.penny2dollar(details.getCustomer_price()));

        } else {
            //均值
            tvSellAmount.setText("" + MathUtils.penny2dollar(details.getDay_sub_price_amount()));
            if (uom.getNeed_to_weigh() == 1) {
                //称重kg 单位
                tvSellQty.setText(MathUtils.g2kg(details.getDay_qty_product()) + uom.getName());
                tvLossQty.setText(MathUtils.g2kg(details.getDay_qty_scrap()) + uom.getName());
            } else {
                tvSellQty.setText(details.getDay_qty_product() + uom.getName());
                tvLossQty.setText(details.getDay_qty_scrap() + uom.getName());
            }
            tvPreProfit.setText("" + MathUtils.penny2dollar(details.getDay_estimates_profit()));
            // The average order count is a double shown with two decimals, so 2.5 reads as 2.50.
            tvRetailNumber.setText(String.format("%.2f", details.getDay_total_order()));
            // Within the average branch the total mode is not checked, so the ranking and its hint
            // are hidden with INVISIBLE and keep their space in the layout.
            if (rgDay.getCheckedRadioButtonId() == R.id.rb_total) {
                tvRanking.setVisibility(View.VISIBLE);
                tvRankingHint.setVisibility(View.VISIBLE);
                tvRanking.setText(rank);
            }
            else {
                tvRanking.setVisibility(View.INVISIBLE);
                tvRankingHint.setVisibility(View.INVISIBLE);
            }

            tvRetailCost.setText("" + MathUtils.penny2dollar(details.getDay_purchase_price()));
            tvLossAmount.setText("" + MathUtils.penny2dollar(details.getDay_scrap_value()));
            // The daily margin is scaled by 100 and formatted with one digit, as in the total
            // branch.
            tvPreProfitRate.setText(TextUtils.handleDigit(1, MathUtils.multiplyForDouble(details.getDay_estimates_profit_margin(), 100)) + "%");
            tvRetailOrderNumber.setText("" + MathUtils.penny2dollar(details.getDay_customer_price()));
        }
    }
}
