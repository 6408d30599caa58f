/*
 * Online store order with its status, earnings, receiver and address, delivery details and product
 * lines; it has getters only and is Serializable for passing between screens.
 */
package com.caltavio.steward.model;

import java.io.Serializable;
import java.util.List;

/**
 * 网络门店订单。order_status：0 待确认，7 已完成
 */
public class StoreOrder implements Serializable {

    private String erp_retail_name;
    private int order_status;
    /**
     * 本单盈利（分）
     */
    private int commission;
    private String receiver;
    private String mobile;
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    /**
     * "经度,纬度"
     */
    private String longitude_latitude;
    /**
     * 距离（米）
     */
    private int distance;
    private int package_number;
    /**
     * 包裹快递单号，多个用 "," 分隔
     */
    private String express_number;
    private String receipt_at;
    private List<Line> lines;

    public String getErp_retail_name() {
        return erp_retail_name;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getCommission() {
        return commission;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Split on "," to get the two numbers, longitude first; for example, "120.1,30.2" gives 120.1
     * and 30.2.
     */
    public String getLongitude_latitude() {
        return longitude_latitude;
    }

    /**
     * Meters; divide by 1000.0 to get kilometers, so 1500 becomes 1.5.
     */
    public int getDistance() {
        return distance;
    }

    public int getPackage_number() {
        return package_number;
    }

    /**
     * Split on "," to get the individual tracking numbers; a single number contains no comma.
     */
    public String getExpress_number() {
        return express_number;
    }

    public String getReceipt_at() {
        return receipt_at;
    }

    public List<Line> getLines() {
        return lines;
    }

    /**
     * 订单中的一种商品，price 单位为分
     */
    public static class Line implements Serializable {

        private String product_name;
        private int qty;
        private String uom_name;
        private int price;

        public String getProduct_name() {
            return product_name;
        }

        public int getQty() {
            return qty;
        }

        public String getUom_name() {
            return uom_name;
        }

        /**
         * Fen as an int; for example, 250 shows as 2.50 after dividing by 100.
         */
        public int getPrice() {
            return price;
        }
    }
}
