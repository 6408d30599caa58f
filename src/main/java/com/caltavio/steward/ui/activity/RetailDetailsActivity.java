/*
 * Shows one retail order passed in through the starting Intent: header labels for store, creation
 * time, retail name, client mobile and amounts, plus two HListView lists. initView reads the order
 * and fills the labels, then sets one CommonAdapter over the order's lines and another over its
 * payments, each filling its row layout in convert. Money values go through MathUtils.penny2dollar
 * and get a ¥ prefix.
 */
package com.caltavio.steward.ui.activity;

import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.RetailOrder;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.ui.view.HListView;
import com.caltavio.steward.utils.MathUtils;

/**
 * 零售单详情
 */
@ContentViewId(R.layout.activity_retail_details)
public class RetailDetailsActivity extends BaseActivity {

    /**
     * Extra key under which the caller must put a Serializable RetailOrder before starting this
     * activity.
     */
    public static final String DATA_KEY = "RetailDetailsActivity.DATA_KEY";

    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_created_at)
    TextView tvCreatedAt;
    @Bind(R.id.tv_retail_name)
    TextView tvRetailName;
    @Bind(R.id.tv_client_number)
    TextView tvClientNumber;
    @Bind(R.id.tv_real_amount)
    TextView tvRealAmount;
    @Bind(R.id.listView_product)
    HListView listViewProduct;
    @Bind(R.id.tv_product_amount)
    TextView tvProductAmount;
    @Bind(R.id.listView_payment)
    HListView listViewPayment;

    private RetailOrder retailOrder;

    @Override
    protected void initView(int flags) {
        // With no extra under DATA_KEY this yields null, and the setText calls below throw a
        // NullPointerException.
        retailOrder = (RetailOrder) getIntent().getSerializableExtra(DATA_KEY);

        tvStoreName.setText(retailOrder.getStore_name());
        tvCreatedAt.setText(retailOrder.getCreated_at());
        tvRetailName.setText(retailOrder.getRetail_name());
        tvClientNumber.setText(retailOrder.getClient_mobile());
        // tvRealAmount shows the received amount, while tvProductAmount shows the order amount.
        tvRealAmount.setText("\u00a5" + MathUtils.penny2dollar(retailOrder.getReceived_amount()));
        tvProductAmount.setText("\u00a5" + MathUtils.penny2dollar(retailOrder.getAmount_order()));

        setListViewProduct();
        setListViewPayment();
    }

    private void setListViewProduct() {
        listViewProduct.setAdapter(new CommonAdapter<RetailOrder.LinesBean>(this, retailOrder.getLines(), R.layout.item_retail_details_product) {
            @Override
            public void convert(CommonViewHolder viewHolder, RetailOrder.LinesBean item) {
                // getPosition is zero-based, so the first row shows 1.
                viewHolder.setText(R.id.tv_position, String.valueOf(viewHolder.getPosition() + 1));
                viewHolder.setText(R.id.tv_product_name, item.getProduct_name());
                // A row is flagged only when abnormal_type is non-zero and price and real price
                // differ by more than 100 in the same units; price 1000 with real price 1150
                // differs by 150 and is flagged, while with 1080 it is not.
                boolean isQtyAbnormal = item.getAbnormal_type() != 0 && Math.abs(item.getPrice() - item.getPrice_real()) > 100;
                viewHolder.setVisible(R.id.tv_product_abnormal, isQtyAbnormal);
                if (isQtyAbnormal) {
                    // Type 1 shows a down arrow in red, and any other non-zero type shows an up
                    // arrow in green, each followed by the abnormal ratio and a percent sign.
                    viewHolder.setText(R.id.tv_product_abnormal, (item.getAbnormal_type() == 1 ? "  \u2193" : "  \u2191") + item.getAbnormal_ratio() + "%");
                    viewHolder.setTextColor(R.id.tv_product_abnormal, item.getAbnormal_type() == 1 ? getResources().getColor(R.color.redFont) : getResources().getColor(R.color.greenFont));
                }
                Uom uom = Uom.getUomByGid(item.getFK_uom_gid());
                // Units with need_to_weigh equal to 1 pass the quantity through MathUtils.g2kg;
                // others show it as stored, each followed by the unit's name.
                if (uom.getNeed_to_weigh() == 1) {
                    viewHolder.setText(R.id.tv_qty, MathUtils.g2kg(item.getQty_product()) + uom.getName());
                } else {
                    viewHolder.setText(R.id.tv_qty, item.getQty_product() + uom.getName());
                }
                viewHolder.setText(R.id.tv_price, "\u00a5" + MathUtils.penny2dollar(item.getPrice()));
                viewHolder.setText(R.id.tv_real_price, "\u00a5" + MathUtils.penny2dollar(item.getPrice_real()));
                viewHolder.setText(R.id.tv_sub_total, "\u00a5" + MathUtils.penny2dollar(item.getSub_price_amount()));
            }
        });
    }

    private void setListViewPayment() {
        listViewPayment.setAdapter(new CommonAdapter<RetailOrder.PaymentsBean>(this, retailOrder.getPayments(), R.layout.item_retail_details_payment) {
            @Override
            public void convert(CommonViewHolder viewHolder, RetailOrder.PaymentsBean item) {
                viewHolder.setText(R.id.tv_payment_name, item.getPayment_name());
                viewHolder.setText(R.id.tv_payment_amount, "\u00a5" + MathUtils.penny2dollar(item.getAmount()));
            }
        });
    }

}
