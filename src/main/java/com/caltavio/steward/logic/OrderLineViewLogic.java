/*
 * Static helpers that turn an OrderLine's product into an image, text and input settings for an
 * order detail view; prices arrive in hundredths and are divided by 100, so a sale_cost of 1250
 * shows as 12.5元.
 */
package com.caltavio.steward.logic;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.caltavio.steward.R;
import com.caltavio.steward.api.Urls;
import com.caltavio.steward.model.Product;
import com.caltavio.steward.table.OrderLine;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.TextUtils;
import com.caltavio.steward.utils.ViewUtils;

/**
 * 订单详情视图业务逻辑
 */
public class OrderLineViewLogic {

    //设置图片
    public static void setPhoto(String path, ImageView ivPhoto) {
        // Only the first comma-separated entry is used: one containing "http" is taken as a full
        // URL, any other is appended to Urls.IMAGE_URL, and a path of only commas splits to
        // nothing and loads the bare IMAGE_URL. path must not be null.
        String[] photoPath = path.split(",");
        String url = Urls.IMAGE_URL;
        if (photoPath.length > 0) {
            if (photoPath[0].contains("http")) {
                url = photoPath[0];
            } else {
                url += photoPath[0];
            }
        }
        ViewUtils.setImageUrl(url, ivPhoto, R.mipmap.product_default_photo, R.mipmap.product_default_photo, R.mipmap.product_default_photo, null, null);
    }

    /**
     * 获取商品规格
     *
     * @param orderLine 订单明细
     * @return 商品规格
     */
    public static String getRate(OrderLine orderLine) {
        Product product = orderLine.getProduct();
        String productUom = product.getUom().getName();
        String ratio = "";
        // A ratio of exactly 1 is left out, giving just the unit name; otherwise the integer form
        // is printed when handleDigit's value equals the truncated ratio, avoiding a trailing
        // ".0".
        if (product.getRatio() != 1) {
            double roundedRatio = TextUtils.handleDigit(3, product.getRatio());
            if (roundedRatio == (int) product.getRatio()) {
                ratio = String.valueOf((int) product.getRatio());
            } else {
                ratio = String.valueOf(TextUtils.handleDigit(3, product.getRatio()));
            }
        }

        return ratio + productUom + (product.isSale() ? "/" + product.getSale_uom_name() : "");
    }

    /**
     * 获取商品价格
     *
     * @param orderLine 订单明细
     * @return 商品价格
     */
    public static String getPrice(OrderLine orderLine) {
        Product product = orderLine.getProduct();
        double salePrice = MathUtils.divideForDouble(product.getSale_cost(), 100.00);
        // Sale products are priced per sale unit, others per purchase unit.
        String uom = product.isSale() ? product.getSale_uom_name() : product.getUom().getName();
        return salePrice + "元/" + uom;
    }

    /**
     * 设置数量输入框适合的输入格式
     *
     * @param orderLine 订单明细
     * @param etQty     数量输入框
     */
    public static void setEtQty(OrderLine orderLine, EditText etQty) {
        // Weighed products accept decimal input and show getKgNumber; others accept whole numbers
        // only and show getNotKgNumber.
        if (orderLine.getProduct().isKg()) {
            etQty.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            etQty.setText(String.valueOf(orderLine.getKgNumber()));
        } else {
            etQty.setInputType(InputType.TYPE_CLASS_NUMBER);
            etQty.setText(String.valueOf(orderLine.getNotKgNumber()));
        }
        etQty.setImeOptions(EditorInfo.IME_ACTION_GO);
        // A key listener on the field can match this action id to handle the confirm key.
        etQty.setImeActionLabel("确定", R.integer.action_edit_alert);
    }

    /**
     * 获取订单明细小计
     *
     * @param orderLine 订单明细
     * @return 订单明细小计
     */
    public static String getSubtotal(OrderLine orderLine) {
        double salePrice = MathUtils.divideForDouble(orderLine.getProduct().getSale_cost(), 100.00);
        // The subtotal always multiplies getKgNumber by the yuan price, whatever isKg returns.
        return MathUtils.multiplyForDouble(orderLine.getKgNumber(), salePrice) + "元";
    }
}
