/*
 * Shows one monthly stock analysis record on a details screen. The record arrives as a
 * Serializable intent extra under DATA_KEY. initView reads it, looks up its unit of measure, and
 * writes the quantity, unit price and amount for the start, receive, sales, scrap, end and
 * profit-loss rows, plus the gross margin, into text views that ButterKnife binds. onCreate then
 * sets the record's name as the screen title, so it depends on initView having already stored the
 * record.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.MonthlyAnalyse;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.TextUtils;

@ContentViewId(R.layout.activity_monthly_analyse_details)
public class MonthlyAnalyseDetailsActivity extends BaseActivity {
    /**
     * Intent extra key that a caller must fill with a MonthlyAnalyse. initView casts the extra
     * with no null check, so if the extra is absent the field stays null and the unit lookup on
     * the next line throws.
     */
    public static final String DATA_KEY = "MonthlyAnalyseDetailsActivity.DATA_KEY";
    /**
     * These views are filled by the binder's bind method. Each row has a quantity, a price and an
     * amount view, and tvUom holds the heading of the quantity column.
     */
    @Bind(R.id.tv_start_qty) TextView tvStartQty;
    @Bind(R.id.tv_start_price) TextView tvStartPrice;
    @Bind(R.id.tv_start_amount) TextView tvStartAmount;
    @Bind(R.id.tv_receive_qty) TextView tvReceiveQty;
    @Bind(R.id.tv_receive_price) TextView tvReceivePrice;
    @Bind(R.id.tv_receive_amount) TextView tvReceiveAmount;
    @Bind(R.id.tv_sales_qty) TextView tvSalesQty;
    @Bind(R.id.tv_sales_price) TextView tvSalesPrice;
    @Bind(R.id.tv_sales_amount) TextView tvSalesAmount;
    @Bind(R.id.tv_scrap_qty) TextView tvScrapQty;
    @Bind(R.id.tv_scrap_price) TextView tvScrapPrice;
    @Bind(R.id.tv_scrap_amount) TextView tvScrapAmount;
    @Bind(R.id.tv_end_qty) TextView tvEndQty;
    @Bind(R.id.tv_end_price) TextView tvEndPrice;
    @Bind(R.id.tv_end_amount) TextView tvEndAmount;
    @Bind(R.id.tv_uom) TextView tvUom;
    @Bind(R.id.tv_profitloss_qty) TextView tvProfitlossQty;
    @Bind(R.id.tv_profitloss_price) TextView tvProfitlossPrice;
    @Bind(R.id.tv_profitloss_amount) TextView tvProfitlossAmount;
    @Bind(R.id.tv_profit_sales) TextView tvProfitSales;
    @Bind(R.id.tv_profit_amount) TextView tvProfitAmount;

    /**
     * Assigned in initView from the intent and read again by onCreate to set the title.
     */
    private MonthlyAnalyse monthlyAnalyse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // monthlyAnalyse is assigned only in initView, so this call must stay after
        // super.onCreate. If initView has not run by then, the field is still null.
        setTitle(monthlyAnalyse.getName());
    }

    @Override
    protected void initView(int viewId) {
        monthlyAnalyse = (MonthlyAnalyse) getIntent().getSerializableExtra(DATA_KEY);
        Uom uom = Uom.getUomByGid(monthlyAnalyse.getFK_uom_gid());

        // The heading is the fixed quantity label followed by the unit name in parentheses; for a
        // unit named box it reads as the label and then (box).
        tvUom.setText("数量" + "(" + uom.getName() + ")");
        // When need_to_weigh equals 1, every quantity is passed through MathUtils.g2kg; any other
        // value shows the stored numbers as they are. Concatenating an empty string turns each
        // number into its text.
        if(uom.getNeed_to_weigh() == 1){
            tvStartQty.setText(MathUtils.g2kg(monthlyAnalyse.getStart_qty()) + "");
            tvReceiveQty.setText(MathUtils.g2kg(monthlyAnalyse.getReceive_qty()) + "");
            tvSalesQty.setText(MathUtils.g2kg(monthlyAnalyse.getSales_qty()) + "");
            tvScrapQty.setText(MathUtils.g2kg(monthlyAnalyse.getScrap_qty()) + "");
            tvEndQty.setText(MathUtils.g2kg(monthlyAnalyse.getEnd_qty()) + "");
            tvProfitlossQty.setText(MathUtils.g2kg(monthlyAnalyse.getProfitloss_qty()) + "");
        } else{
            tvStartQty.setText(monthlyAnalyse.getStart_qty() + "");
            tvReceiveQty.setText(monthlyAnalyse.getReceive_qty() + "");
            tvSalesQty.setText(monthlyAnalyse.getSales_qty() + "");
            tvScrapQty.setText(monthlyAnalyse.getScrap_qty() + "");
            tvEndQty.setText(monthlyAnalyse.getEnd_qty() + "");
            tvProfitlossQty.setText(monthlyAnalyse.getProfitloss_qty() + "");
        }

        // Every price and amount goes through MathUtils.penny2dollar, whatever the unit, and is
        // turned into text with String.valueOf.
        tvStartPrice.setText(String.valueOf(MathUtils.penny2dollar(monthlyAnalyse.getStart_price())));
        tvReceivePrice.setText(String.valueOf(MathUtils.penny2dollar(monthlyAnalyse.getReceive_price_avg())));
        tvSalesPrice.setText(String.valueOf(MathUtils.penny2dollar(monthlyAnalyse.getSales_price_avg())));
        tvScrapPrice.setText(String.valueOf(MathUtils.penny2dollar(monthlyAnalyse.getScrap_price_avg())));
        tvEndPrice.setText(String.valueOf(MathUtils.penny2dollar(monthlyAnalyse.getEnd_price())));
        // The profit-loss price cell reads the same getEnd_price value that tvEndPrice shows.
        tvProfitlossPrice.setText(String.valueOf(MathUtils.penny2dollar(monthlyAnalyse.getEnd_price())));

        tvStartAmount.setText(String.valueOf(MathUtils.penny2dollar(monthlyAnalyse.getStart_inventory_value())));
        tvReceiveAmount.setText(String.valueOf(MathUtils.penny2dollar(monthlyAnalyse.getReceive_price_amount())));
        tvSalesAmount.setText(String.valueOf(MathUtils.penny2dollar(monthlyAnalyse.getSales_price_amount())));

        tvScrapAmount.setText(String.valueOf(MathUtils.penny2dollar(monthlyAnalyse.getScrap_price_amount())));
        tvEndAmount.setText(String.valueOf(MathUtils.penny2dollar(monthlyAnalyse.getEnd_inventory_value())));
        tvProfitlossAmount.setText(String.valueOf(MathUtils.penny2dollar(monthlyAnalyse.getProfitloss_price_amount())));


        tvProfitAmount.setText(String.valueOf(MathUtils.penny2dollar(monthlyAnalyse.getGross_margin())));
        // The margin ratio is passed with 2 to TextUtils.handleDigit and then given a percent
        // sign. Unlike the gross margin amount above it, it does not go through penny2dollar.
        tvProfitSales.setText(TextUtils.handleDigit(2, monthlyAnalyse.getGross_margin_probability()) + "%");
    }

}
