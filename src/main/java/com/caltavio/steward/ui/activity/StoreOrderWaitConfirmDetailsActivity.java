/*
 * Shows one store order passed in the intent: the header fields as labelled text, then one
 * generated row per order line. The caller must put a serializable StoreOrder under DATA_KEY.
 * qtyText formats each quantity and looks the unit up in the local database to choose between
 * showing grams as kilograms and showing a plain count.
 */
package com.caltavio.steward.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.StoreOrder;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.table.Uom_;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.MathUtils;

/**
 * 门店订单详情：订单信息和商品明细
 */
@ContentViewId(R.layout.activity_store_order_details)
public class StoreOrderWaitConfirmDetailsActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller stores the StoreOrder.
     */
    public static final String DATA_KEY = "StoreOrderWaitConfirmDetailsActivity.DATA_KEY";

    /**
     * 下标为 order_status
     */
    private static final String[] STATUS_ARRAY = new String[]{"待接单", "未接单", "未发货", "待收货", "已出库",
            "待配送", "待配送", "已完成", "配送失败", "未发货"};

    @Override
    protected void initView(int contentViewId) {
        setTitle("订单详情");
        StoreOrder order = (StoreOrder) getIntent().getSerializableExtra(DATA_KEY);
        setText(R.id.tv_order_number, "订单号：" + order.getErp_retail_name());
        // order_status picks the label straight from STATUS_ARRAY, so it has to lie between 0 and
        // 9; for example, 7 shows 已完成.
        setText(R.id.tv_order_status, "状态：" + STATUS_ARRAY[order.getOrder_status()]);
        setText(R.id.tv_receiver_name, "收货人：" + order.getReceiver());
        setText(R.id.tv_receive_mobile, "电话：" + order.getMobile());
        setText(R.id.tv_receive_address, "收货地址：" + order.getProvince_name() + order.getCity_name()
                + order.getDistrict_name() + order.getAddress());
        setText(R.id.tv_distance, "距离：" + order.getDistance() + "米");
        setText(R.id.tv_package_number, "包裹数：" + order.getPackage_number());
        setText(R.id.tv_express_number, "运单号：" + order.getExpress_number());
        // A missing receipt time shows as an empty value instead of the text null.
        setText(R.id.tv_receipt_at, "收货时间：" + (order.getReceipt_at() == null ? "" : order.getReceipt_at()));
        setText(R.id.tv_profit, "本单盈利：" + MathUtils.penny2dollar(order.getCommission()) + "元");

        LinearLayout llLines = (LinearLayout) findViewById(R.id.ll_lines);
        for (StoreOrder.Line line : order.getLines()) {
            TextView textView = new TextView(this);
            // The padding values are raw pixels, not dp.
            textView.setPadding(0, 8, 0, 8);
            // Each row shows the product name, then x with the quantity and unit, then the price
            // in yuan.
            textView.setText(line.getProduct_name() + "  x" + qtyText(line) + "  ￥" + MathUtils.penny2dollar(line.getPrice()));
            llLines.addView(textView);
        }
    }

    /**
     * 数量和单位：称重单位的数量以克计，显示为千克，如 1000 显示为 1.0千克
     */
    private static String qtyText(StoreOrder.Line line) {
        // A null unit name becomes "", so both the lookup and the displayed text use an empty unit
        // instead of "null".
        String uomName = line.getUom_name() == null ? "" : line.getUom_name();
        Uom uom = DatabaseUtils.queryByField(Uom.class, Uom_.name, uomName);
        if (uom != null && uom.getNeed_to_weigh() == 1) {
            return MathUtils.g2kg(line.getQty()) + uomName;
        }
        // Units that are not weighed keep the raw quantity; for example, 3 with the unit 袋 gives
        // 3袋.
        return line.getQty() + uomName;
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
