/*
 * Shows one product from the OrderLine passed in the starting Intent and lets the user add a
 * quantity of it to the order. initView stores that line in orderLine and fills the image pager,
 * prices, stock or arrival text and the quantity box; addViewListener and initData both read
 * orderLine, so they depend on initView having stored it. The plus and minus buttons edit the box,
 * and submit checks the purchase limit before posting an OrderLineAddNumberEvent and raising the
 * line's number. initData fetches weekly sales, which setLineData turns into the line chart.
 */
package com.caltavio.steward.ui.activity;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.api.Urls;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.OrderLineAddNumberEvent;
import com.caltavio.steward.logic.OrderLineLogic;
import com.caltavio.steward.logic.OrderLineViewLogic;
import com.caltavio.steward.model.Product;
import com.caltavio.steward.model.ProductWeeklyQtySales;
import com.caltavio.steward.table.OrderLine;
import com.caltavio.steward.ui.view.EChartsLineWebView;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SnackbarUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.TextUtils;
import com.caltavio.steward.utils.ViewUtils;
import com.rd.PageIndicatorView;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@ContentViewId(R.layout.activity_product_details)
public class ProductDetailsActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller puts a serialized OrderLine; initView reads it and
     * casts it to OrderLine.
     */
    public static final String DATA_KEY = "ProductDetailsActivity.DATA_KEY";

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @Bind(R.id.iv_orderType)
    ImageView ivOrderType;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_price_uom)
    TextView tvPriceUom;
    @Bind(R.id.tv_max_procurement_qty)
    TextView tvMaxProcurementQty;
    @Bind(R.id.tv_price_suggest)
    TextView tvPriceSuggest;
    @Bind(R.id.tv_price_suggest_scope)
    TextView tvPriceSuggestScope;
    @Bind(R.id.tv_positioned)
    TextView tvPositioned;
    @Bind(R.id.tv_rate)
    TextView tvRate;
    @Bind(R.id.tv_product_details)
    TextView tvProductDetails;
    @Bind(R.id.iv_subtract)
    ImageView ivSubtract;
    @Bind(R.id.et_qty)
    EditText etQty;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.tv_qty_name)
    TextView tvQtyName;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.tv_place_of_production)
    TextView tvPlaceOfProduction;
    @Bind(R.id.line_history)
    EChartsLineWebView lineWebView;

    /**
     * The line being shown; submit adds each accepted quantity to its number, so later limit
     * checks on this screen count earlier additions.
     */
    private OrderLine orderLine;


    @Override
    protected void initView(int requestCode) {

        orderLine = (OrderLine) getIntent().getSerializableExtra(DATA_KEY);
        Product product = orderLine.getProduct();
        // The image field is split on commas and each part becomes one pager page, so
        // "a.jpg,b.jpg" gives two pages.
        String[] imageList = product.getImage().split(",");
        final String uomName = orderLine.getProduct().getUom().getName();

        //ViewPager 滚动相册
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(imageList);
        viewPager.setAdapter(pagerAdapter);
        pageIndicatorView.setViewPager(viewPager);

        //预定图标
        if (product.isPre()) {
            ivOrderType.setImageResource(R.drawable.yu);
        } else {
            ivOrderType.setImageResource(R.drawable.ding);
        }

        tvProductName.setText(orderLine.getProduct().getName() + " " + OrderLineViewLogic.getRate(orderLine));

        // 销售价
        double salePrice = MathUtils.divideForDouble(orderLine.getProduct().getSale_cost(), 100.0);
        // The sale price is sale_cost divided by 100, so 1250 is shown as "12.5元/" plus the unit;
        // saleUnit is sale_uom_name when the product isSale and the base unit otherwise, and it
        // also labels the quantity box and the limit text.
        String saleUnit;
        if (product.isSale()) {
            saleUnit = orderLine.getProduct().getSale_uom_name();
        } else {
            saleUnit = product.getUom().getName();
        }
        tvPrice.setText(salePrice + "元/" + saleUnit);
        tvQtyName.setText(saleUnit);


        //参考单价
        double basePrice = MathUtils.penny2dollar(orderLine.getProduct().getPrice());
        tvPriceUom.setText(basePrice + "元/" + uomName);

        //最大销量/预定文字提示
        if (product.isPre()) {
            Date todayDate = new Date(System.currentTimeMillis());
            // The arrival day is today moved forward by expected_arrival_days and shown as
            // month-day followed by "到店".
            Date arrivalDate = DateUtils.addDay(DateUtils.format("yyyy-MM-dd hh:mm:ss", todayDate), product.getExpected_arrival_days());
            tvMaxProcurementQty.setText(DateUtils.format("MM-dd", arrivalDate) + "到店");
        } else {
            double inv_expected = OrderLineLogic.getInv_expected(product);
            //当商品无库存的时候，不显示最大可订数量，显示暂无库存
            if (inv_expected <= 0) {
                // With no expected stock the text is greyed and the submit button is disabled and
                // relabelled, so nothing can be added from this screen.
                SpannableStringBuilder ssb = new SpannableStringBuilder("暂无库存");
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMaxProcurementQty.setText(ssb);
                btnSubmit.setEnabled(false);
                btnSubmit.setText("暂无库存");
            } else {
                // A positive limit is shown with the sale unit; because it is a double, a limit of
                // 5 reads as "限购5.0" followed by the unit.
                if (getMaxSale(orderLine) > 0) {
                    tvMaxProcurementQty.setText("限购" + getMaxSale(orderLine) + saleUnit);
                } else if (inv_expected > 0) {
                    tvMaxProcurementQty.setText("可订");
                } else {
                    tvMaxProcurementQty.setVisibility(View.INVISIBLE);
                }
            }
        }

        //建议零售价
        tvPriceSuggest.setText("建议零售价:" + MathUtils.penny2dollar(product.getPrice_suggest()) + "元/" + uomName);
        tvPriceSuggestScope.setText("建议零售价范围(元):" + MathUtils.penny2dollar(product.getPrice_min()) + "--" + MathUtils.penny2dollar(product.getPrice_max()));

        //最佳陈列位置
        if (!TextUtils.isEmpty(product.getSuggest_placed_position())) {
            tvPositioned.setVisibility(View.VISIBLE);
            tvPositioned.setText("最佳陈列位置：" + product.getSuggest_placed_position());
        } else {
            tvPositioned.setVisibility(View.GONE);
        }

        //商品详情
        tvProductDetails.setText(product.getDescription() == null ? "" : product.getDescription());

        //损耗率
        tvRate.setText("损耗率：" + product.getScrap_rate());

        //商品产地
        tvPlaceOfProduction.setText("产地：" + orderLine.getProduct().getPlace_of_production());

        //数量输入框
        etQty.setText("1");
        // Only products sold by weight accept a decimal point; others take whole numbers, in step
        // with the truncation in the plus and minus handlers.
        if (product.isKg()) {
            etQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            etQty.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // The preset "1" is selected so the first key press replaces it.
        etQty.selectAll();
    }


    @Override
    protected void addViewListener() {
        super.addViewListener();

        //添加监听
        ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or unparsable box leaves qty at 0, so the click does nothing; otherwise
                // one is taken away and a result below 1 is ignored, so "1" stays 1 while "2.5"
                // becomes 1.5.
                double qty = 0;
                try {
                    qty = Double.parseDouble(etQty.getText().toString()) - 1;
                } catch (Throwable ignored) {
                }

                if (qty < 1) return;

                if (!orderLine.getProduct().isKg()) {
                    // The cast truncates, so for a count product "2.7" minus one becomes 1.
                    int number = (int) qty;
                    etQty.setText("" + number);
                } else {
                    etQty.setText("" + qty);
                }
                etQty.selectAll();

            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from 1 means an empty or unparsable box becomes 1 on the first tap; "2"
                // becomes 3, and for a count product "2.5" becomes 3 after truncation.
                double qty = 1;
                try {
                    qty = Double.parseDouble(etQty.getText().toString()) + 1;
                } catch (Throwable ignored) {
                }
                if (!orderLine.getProduct().isKg()) {
                    int number = (int) qty;
                    etQty.setText("" + number);
                } else {
                    etQty.setText("" + qty);
                }
                etQty.selectAll();
            }
        });

        btnSubmit.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                // An empty box is rejected before parsing; text that still fails to parse reaches
                // the NumberFormatException handler with the same message.
                if (TextUtils.isEmpty(etQty)) {
                    SnackbarUtils.showError(v, "请输入正确的数量");
                    return;
                }
                try {
                    double qty = Double.parseDouble(etQty.getText().toString());

                    boolean isExceed;
                    double maxSale = getMaxSale(orderLine);
                    // The request is compared with what is left under the limit: with a limit of
                    // 10, 7 already ordered and 5 requested, 10 - 7 = 3 is less than 5, so it
                    // exceeds.
                    if (maxSale - orderLine.getNumber() < qty) {
                        isExceed = true;
                    } else {
                        isExceed = false;
                    }

                    // The limit is enforced only when it is positive and the product is not a
                    // pre-order; in every other case the quantity is accepted even if isExceed is
                    // true.
                    if (maxSale > 0 && !orderLine.getProduct().isPre() && isExceed) {
                        SuperToastUtils.showError("超过限购数量");
                        // A copy carries the remaining allowance into the box so the real line's
                        // number stays as it was.
                        OrderLine temp = orderLine.copy();
                        temp.setNumber(MathUtils.subtractForDouble(maxSale, orderLine.getNumber()));
                        OrderLineViewLogic.setEtQty(temp, etQty);
                        etQty.selectAll();
                    } else {
                        // The accepted quantity is set as addNumber and posted on the default
                        // EventBus, then added to the local number so the next limit check counts
                        // it, and the box is cleared.
                        orderLine.setAddNumber(qty);
                        OrderLineAddNumberEvent event = new OrderLineAddNumberEvent(orderLine);
                        EventBus.getDefault().post(event);
                        SuperToastUtils.showSuccess("加入成功");
                        orderLine.setNumber(orderLine.getNumber() + qty);
                        etQty.setText("");
                    }
                } catch (NumberFormatException e) {
                    SnackbarUtils.showError(v, "请输入正确的数量");
                } catch (Throwable ignored) {
                }
            }
        });

    }

    @Override
    protected void initData() {
        //请求周销量，用来生成图表
        Call<BaseResult<List<ProductWeeklyQtySales>>> call;
        // Weekly sales are requested by the product's gid; on success the result body goes to
        // setLineData, and the callback is given the activity and a loading message.
        call = ApiClient.getApi().getProductWeeklyQtySales(orderLine.getProduct().getGid());
        call.enqueue(new ApiDialogCallback<List<ProductWeeklyQtySales>>(getActivity(), "正在加载历史销量") {
            @Override
            public void success(BaseResult<List<ProductWeeklyQtySales>> result) {
                setLineData(result.getBody());
            }
        });

    }

    /**
     * 获取商品限购数量
     *
     * @param curLine 订货行
     * @return 商品限购数量
     */
    public double getMaxSale(final OrderLine curLine) {
        // Delegates to OrderLineLogic; both callers in this class treat a result of 0 or less as
        // no limit.
        return OrderLineLogic.getMaxSale(curLine);
    }


    public void setLineData(List<ProductWeeklyQtySales> list) {
        // uom_name keeps "单位" only when the list is empty; otherwise it ends as the unit of the
        // last entry.
        String uom_name = "单位";
        EChartsLineWebView.ChartData chartData = new EChartsLineWebView.ChartData();
        // LinkedHashMap keeps the days in list order for the chart's x axis.
        Map<Object, Double> dataMap = new LinkedHashMap<>();
        Map<Object, Double> maxMap = new LinkedHashMap<>();
        double maxValue = 0D;
        String maxIndex = "";
        for (int i = 0; i < list.size(); i++) {
            ProductWeeklyQtySales q = list.get(i);
            uom_name = q.getUom_name();
            double y = q.getSales_qty();
            dataMap.put(q.getDay(), y);
            // The >= test lets a later day win a tie, and since maxValue starts at 0 an all-zero
            // list marks the last day; sales of 3, 5, 5 mark the third day with 5.
            if (y >= maxValue) {
                maxIndex = q.getDay();
                maxValue = y;
            }
        }
        // maxMap always holds a single point; for an empty list it keeps the initial maxIndex with
        // 0.0.
        maxMap.put(maxIndex, maxValue);
        String tooltipTitle = "销量";
        // In the tooltip, {b} and {c} are ECharts placeholders for the day and its value, followed
        // here by the unit.
        chartData.setTitle("").setShowLegend(false).setShowTooltip(true).setTooltipFormatter(tooltipTitle + "<br/>{b} ：{c}" + uom_name);
        chartData.setMarkPointFormatter(maxValue + uom_name);

        EChartsLineWebView.Line line = new EChartsLineWebView.Line();
        line.setName("");
        line.setData(dataMap);
        chartData.setLines(line);
        chartData.setMarkPointMap(maxMap);
        lineWebView.setChartDatas(chartData);
    }

    /**
     * Each page is an ImageView made on demand and returned as its own key, which is why
     * isViewFromObject compares identity and destroyItem casts the key back to remove it.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        String[] urls;

        public ViewPagerAdapter(String[] urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getActivity());
            String imgUrl = urls[position];
            // An entry without "http" in it is taken as a relative path and prefixed with
            // Urls.IMAGE_URL; the default product photo is passed for all three placeholder
            // images.
            if (!imgUrl.contains("http")) {
                imgUrl = Urls.IMAGE_URL + imgUrl;
            }
            ViewUtils.setImageUrl(imgUrl, imageView, R.mipmap.product_default_photo, R.mipmap.product_default_photo, R.mipmap.product_default_photo, null, null);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView) object;
            container.removeView(imageView);
        }
    }

}
