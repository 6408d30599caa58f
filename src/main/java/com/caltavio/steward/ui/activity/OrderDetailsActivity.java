/*
 * Shows the order lines passed in the launching Intent as editable rows, one inflated row per
 * line, each with name, unit price, quantity, unit, unit ratio and subtotal. initView reads the
 * serialized list and builds every row. It adds each row to one of two containers depending on the
 * product's isPre flag. Plus and minus buttons on a row change the displayed quantity, write it
 * back into that same OrderLine object and recompute the row subtotal from the sale price.
 * initView does not touch the amount, memo or submit views.
 */
package com.caltavio.steward.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.Product;
import com.caltavio.steward.table.OrderLine;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

@ContentViewId(R.layout.activity_order_details)
public class OrderDetailsActivity extends BaseActivity {




    /**
     * This is the Intent extra key for the order lines. Its value must be a serializable ArrayList
     * of OrderLine, because initView casts to that type.
     */
    public static final String DATA_KEY = "OrderDetailsActivity.daya";

    @Bind(R.id.tv_ding_date)
    TextView tvDingDate;
    @Bind(R.id.ll_ding_data)
    LinearLayout llDingData;
    @Bind(R.id.ll_ding_layout)
    LinearLayout llDingLayout;
    @Bind(R.id.tv_yu_date)
    TextView tvYuDate;
    @Bind(R.id.ll_yu_data)
    LinearLayout llYuData;
    @Bind(R.id.ll_yu_layout)
    LinearLayout llYuLayout;
    @Bind(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @Bind(R.id.tv_service_amount)
    TextView tvServiceAmount;
    @Bind(R.id.tv_real_amount)
    TextView tvRealAmount;
    @Bind(R.id.et_memo)
    EditText etMemo;
    @Bind(R.id.btn_submit)
    Button btnSubmit;


    private List<OrderLine> yuOrderList = new ArrayList<>();
    private List<OrderLine> dingOrderList = new ArrayList<>();

    /**
     * Holds the lines read from the Intent; the row listeners mutate these same elements when
     * quantities change.
     */
    private ArrayList<OrderLine> orderLineList;
    @Override
    protected void initView(int flags) {
        // The extra must be present. A missing extra yields null, and the size() call in the loop
        // then throws a NullPointerException.
        orderLineList = (ArrayList<OrderLine>) getIntent().getSerializableExtra(DATA_KEY);
        for (int i = 0; i < orderLineList.size(); i++) {
            final OrderLine orderLine = orderLineList.get(i);
            Product mProduct = orderLine.getProduct();
            // The row is inflated without a parent and is only attached to a container at the end
            // of the loop body.
            final View view = View.inflate(this, R.layout.item_shopping_card, null);
            final TextView tvName = (TextView) view.findViewById(R.id.tv_product_name);
            TextView tvRateUom = (TextView) view.findViewById(R.id.tv_rate_uom);
            final TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
            final TextView etQty = (TextView) view.findViewById(R.id.et_qty);
            TextView tvUom = (TextView) view.findViewById(R.id.tv_uom);
            final TextView tvSubtotal = (TextView) view.findViewById(R.id.tv_subtotal);
            ImageView ivSubtract = (ImageView) view.findViewById(R.id.iv_subtract);
            ImageView ivAdd = (ImageView) view.findViewById(R.id.iv_add);

            tvName.setText(mProduct.getName());
            // Kg products accept decimal input and start from getKgNumber; all other products
            // accept whole numbers only and start from getNotKgNumber.
            if (mProduct.isKg()) {
                etQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                etQty.setText(String.valueOf(orderLine.getKgNumber()));
            } else {
                etQty.setInputType(InputType.TYPE_CLASS_NUMBER);
                etQty.setText(String.valueOf(orderLine.getNotKgNumber()));
            }

            // getSale_cost is divided by 100 before it is displayed or multiplied; for example,
            // 1250 becomes 12.5.
            final double salePrice = MathUtils.divideForDouble(orderLine.getProduct().getSale_cost(), 100);
            ivSubtract.setOnClickListener(new BaseOnClickListener() {
                @Override
                public void doClick(View v) {
                    // If the text cannot be parsed, the quantity falls to 0. Otherwise it becomes
                    // one less than the shown value, so "3" becomes 2.0 and is displayed as "2.0".
                    double qty = 0;
                    try {
                        qty = Double.parseDouble(etQty.getText().toString()) - 1;
                    } catch (Throwable th) {
                        // unparsable input falls back to the default quantity
                    }
                    etQty.setText(qty + "");
                    // This writes into the OrderLine instance held in orderLineList, so the change
                    // is visible to anything else reading that list.
                    orderLine.setNumber(qty);
                    tvSubtotal.setText("小计" + MathUtils.multiplyForDouble(qty, salePrice) + "元");
                }
            });

            ivAdd.setOnClickListener(new BaseOnClickListener() {
                @Override
                public void doClick(View v) {
                    // If the text cannot be parsed, the quantity becomes 1. Otherwise it becomes
                    // one more than the shown value, so "2.5" becomes 3.5.
                    double qty = 1;
                    try {
                        qty = Double.parseDouble(etQty.getText().toString()) + 1;
                    } catch (Throwable th) {
                        // unparsable input falls back to the default quantity
                    }
                    etQty.setText(qty + "");
                    orderLine.setNumber(qty);
                    tvSubtotal.setText("小计" + MathUtils.multiplyForDouble(qty, salePrice) + "元");
                }
            });

            // Uses the sale unit name when isSale is set and the base uom name otherwise. The same
            // name labels both the price and the quantity unit.
            String unitName;
            if (mProduct.isSale()) {
                unitName = orderLine.getProduct().getSale_uom_name();
            } else {
                unitName = mProduct.getUom().getName();
            }
            tvPrice.setText(salePrice + "元/" + unitName);
            tvUom.setText(unitName);
            // The initial subtotal always uses getKgNumber times the sale price; for example, 2 ×
            // 12.5 gives 25.0.
            tvSubtotal.setText("小计" + MathUtils.multiplyForDouble(orderLine.getKgNumber(), salePrice) + "元");

            String ratioText = "";
            String ratioSaleText = "";
            // A ratio prefix appears only when the ratio is not exactly 1. The prefix is the
            // integer form when the handleDigit(3, …) result equals the truncated ratio, and the
            // handleDigit result otherwise.
            if (mProduct.getRatio() != 1) {
                double ratio = TextUtils.handleDigit(3, mProduct.getRatio());
                if (ratio == (int) mProduct.getRatio()) {
                    ratioText = String.valueOf((int) mProduct.getRatio());
                } else {
                    ratioText = String.valueOf(TextUtils.handleDigit(3, mProduct.getRatio()));
                }

            }
            String uomText = orderLine.getProduct().getUom().getName();
            if(mProduct.isSale()){
                ratioSaleText="/"+mProduct.getSale_uom_name();

            }
            // Joins the ratio prefix, the base unit and "/" plus the sale unit. For example, a
            // ratio of 1 with base unit "kg" and sale unit "box" gives "kg/box".
            tvRateUom.setText(ratioText + uomText+ratioSaleText);

            // Rows whose product has isPre set go into llYuLayout; all other rows go into
            // llDingLayout.
            if(orderLine.getProduct().isPre()){
                llYuLayout.addView(view);
            }else{
                llDingLayout.addView(view);
            }

        }
    }

    private void setView() {

    }


}
