/*
 * Packs a receipt for upload: the staff key and receive order keys at the top, and a list of Lines
 * that each carry one item's product, unit, prices, rates, and delivery and receive quantities.
 * All accessors store and return values as given. Lines.isKG is the only computed member, deciding
 * once whether the unit is weighed.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.table.Uom;

import java.util.List;

public class StoreReceiveUpload {
    private String staff_gid;
    /**
     * A single String with a plural name; this class does not split or validate it.
     */
    private String receive_order_gids;
    

    public void setStaff_gid(String staff_gid) {
        this.staff_gid = staff_gid;
    }

    public String getStaff_gid() {
        return staff_gid;
    }

    public void setReceive_order_gids(String receive_order_gids) {
        this.receive_order_gids = receive_order_gids;
    }

    public String getReceive_order_gids() {
        return receive_order_gids;
    }

    /**
     * Unlike StoreReceive, this list is not initialized, so getLines returns null until setLines
     * is called.
     */
    private List<Lines> lines;

    public void setLines(List<Lines> lines) {
        this.lines = lines;
    }

    public List<Lines> getLines() {
        return lines;
    }

    public static class Lines {
        private double scrap_rate;
        /**
         * qty_rejected and qty_receive are doubles while qty_delivery and qty_procourement are
         * ints, so received and rejected amounts can be fractional but delivered and procured
         * counts cannot.
         */
        private double qty_rejected;
        private double ratio;
        private double delivery_fee_percentage;
        private int price_service;
        private int qty_procourement;
        private String FK_product_gid;
        private int price;
        private int price_stock;
        private String FK_uom_gid;
        private String FK_receive_order_gid;
        private String gid;
        private double qty_receive;
        private int qty_delivery;
        
        /**
         * Null until isKG first runs, then holds its cached result.
         */
        private Boolean uomIsKg = null;

        /**
         * Follows the same rule as StoreReceive.Line.isKG: true only when the unit looked up by
         * FK_uom_gid reports getNeed_to_weigh() equal to 1. The result is cached after the first
         * call and is not reset by setFK_uom_gid.
         */
        public boolean isKG() {
            if(uomIsKg == null){
                Uom uom = Uom.getUomByGid(FK_uom_gid);
                if(uom.getNeed_to_weigh() == 1){
                    uomIsKg = true;
                }else {
                    uomIsKg = false;
                }
            }
            return uomIsKg;
        }


        public void setScrap_rate(double scrap_rate) {
            this.scrap_rate = scrap_rate;
        }

        public double getScrap_rate() {
            return scrap_rate;
        }

        public void setQty_rejected(double qty_rejected) {
            this.qty_rejected = qty_rejected;
        }

        public double getQty_rejected() {
            return qty_rejected;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public double getRatio() {
            return ratio;
        }

        public void setDelivery_fee_percentage(double delivery_fee_percentage) {
            this.delivery_fee_percentage = delivery_fee_percentage;
        }

        public double getDelivery_fee_percentage() {
            return delivery_fee_percentage;
        }

        public void setPrice_service(int price_service) {
            this.price_service = price_service;
        }

        public int getPrice_service() {
            return price_service;
        }

        public void setQty_procourement(int qty_procourement) {
            this.qty_procourement = qty_procourement;
        }

        public int getQty_procourement() {
            return qty_procourement;
        }

        public void setFK_product_gid(String FK_product_gid) {
            this.FK_product_gid = FK_product_gid;
        }

        public String getFK_product_gid() {
            return FK_product_gid;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice_stock(int price_stock) {
            this.price_stock = price_stock;
        }

        public int getPrice_stock() {
            return price_stock;
        }

        public void setFK_uom_gid(String FK_uom_gid) {
            this.FK_uom_gid = FK_uom_gid;
        }

        public String getFK_uom_gid() {
            return FK_uom_gid;
        }

        public void setFK_receive_order_gid(String FK_receive_order_gid) {
            this.FK_receive_order_gid = FK_receive_order_gid;
        }

        public String getFK_receive_order_gid() {
            return FK_receive_order_gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGid() {
            return gid;
        }

        /**
         * Takes a double, so a value such as 1.25 is kept exactly here, whereas
         * StoreReceive.Line's qty_receive is an int.
         */
        public void setQty_receive(double qty_receive) {
            this.qty_receive = qty_receive;
        }

        public double getQty_receive() {
            return qty_receive;
        }

        /**
         * An int, so only whole counts fit; a fractional delivery amount cannot be stored in this
         * line.
         */
        public void setQty_delivery(int qty_delivery) {
            this.qty_delivery = qty_delivery;
        }

        public int getQty_delivery() {
            return qty_delivery;
        }

        
    }
}
