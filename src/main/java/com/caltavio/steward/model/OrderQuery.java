/*
 * Carries one row of an order query through its stages: pre-order, procurement, delivery, receipt
 * and return. It keeps raw quantities and amounts and turns them into display values on demand.
 * Each getShow_ quantity method looks up the unit by FK_uom_gid through Uom.getUomByGid on every
 * call, and applies MathUtils.g2kg when that unit needs weighing. Money getters pass amounts
 * through MathUtils.penny2dollar. The pre-order and procurement views also compare sale_uom_name
 * with uom_name, and when the two differ they fall back to the raw count with a ratio label.
 * Static helpers sum the converted totals over a list.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.table.Uom;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.TextUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class OrderQuery implements Serializable {
    /**
     * This field is read by both getFK_receive_order_gid and getOrder_gid.
     */
    private String FK_receive_order_gid;
    private String name;
    private String spec;
    private String sale_uom_name;
    /**
     * The quantity strings print this raw field in their parenthesized labels. getRatio returns a
     * reshaped value instead.
     */
    private double ratio;
    private int order_source_type;
    private String order_gid;
    private String return_number;

    public int getOrder_source_type() {
        return order_source_type;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    private double total_amount;
    public String getSale_uom_name() {
        return sale_uom_name;
    }

    public void setSale_uom_name(String sale_uom_name) {
        this.sale_uom_name = sale_uom_name;
    }

    /**
     * Compares TextUtils.handleDigit(3, ratio) with ratio truncated to int. When they match, it
     * returns the truncated value, otherwise the raw ratio. The conditional mixes int and double,
     * so the result is always a double.
     */
    public double getRatio() {
        double docimal = TextUtils.handleDigit(3, ratio);
        return docimal == (int) ratio ? (int) ratio : ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public String getReturn_number() {
        return return_number;
    }

    /**
     * Returns FK_receive_order_gid, the same value as getFK_receive_order_gid.
     */
    public String getOrder_gid() {
        return FK_receive_order_gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    public String getFK_receive_order_gid() {
        return FK_receive_order_gid;
    }

    public void setFK_receive_order_gid(String FK_receive_order_gid) {
        this.FK_receive_order_gid = FK_receive_order_gid;
    }

    private String uom_name_string;

    /**
     * Returns uom_name when sale_uom_name is null, empty or equal to uom_name, and returns
     * sale_uom_name otherwise.
     */
    public String getUom_name_string() {
        return sale_uom_name == null || sale_uom_name.equals("") ? uom_name :
                sale_uom_name.equals(uom_name) ? uom_name : sale_uom_name;
    }

    public void setUom_name_string(String uom_name_string) {
        this.uom_name_string = uom_name_string;
    }

    public double getShow_qty_pre_order() {
        Uom uom = Uom.getUomByGid(FK_uom_gid);
        // A unit that cannot be found is treated as one that needs weighing, so the quantity still
        // goes through g2kg.
        if (uom == null) {
            uom = new Uom();
            uom.setNeed_to_weigh(1);
        }
        // With no sale unit, or a sale unit equal to uom_name, a weighed unit returns
        // g2kg(qty_pre_order) and any other unit returns the count. A differing sale unit, such as
        // "B" against "U", returns the raw count. The int branches widen to double.
        return sale_uom_name == null || sale_uom_name.equals("")  ? uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_pre_order) : qty_pre_order : sale_uom_name.equals(uom_name) ? uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_pre_order) : qty_pre_order : qty_pre_order;
    }

    public String getShow_qty_pre_order_string() {
        Uom uom = Uom.getUomByGid(FK_uom_gid);
        if (uom == null) {
            uom = new Uom();
            uom.setNeed_to_weigh(1);
        }
        // Zero gives "0" with no unit. A sale unit that differs from uom_name, or that is equal
        // but not weighed, gives the labelled form. For example, qty 3, sale "B", ratio 6.0 and
        // uom "U" give "3(B/6.0U)". Because ratio is a double, it prints with ".0".
        return qty_pre_order == 0 ? "0" : sale_uom_name == null || sale_uom_name.equals("")  ? uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_pre_order) + uom_name : qty_pre_order + uom_name : sale_uom_name.equals(uom_name) && uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_pre_order) + uom_name : qty_pre_order + "(" + sale_uom_name + "/" + ratio + uom_name + ")" ;

    }

    /**
     * Uses the same branching as getShow_qty_pre_order, applied to qty_real.
     */
    public double getShow_qty_real() {
        Uom uom = Uom.getUomByGid(FK_uom_gid);
        if (uom == null) {
            uom = new Uom();
            uom.setNeed_to_weigh(1);
        }
        return sale_uom_name == null || sale_uom_name.equals("")  ? uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_real) : qty_real : sale_uom_name.equals(uom_name) ? uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_real) : qty_real : qty_real;
    }

    public double getShow_pre_price() {
        // pre_price is a double, so the converted value can keep fractions below one unit of the
        // stored amount.
        return MathUtils.penny2dollar(pre_price);
    }

    public double getShow_pre_total_receivables() {
        return MathUtils.penny2dollar(pre_total_receivables);
    }

    public int getQty_pre_order() {
        return qty_pre_order;
    }

    public void setQty_pre_order(int qty_pre_order) {
        this.qty_pre_order = qty_pre_order;
    }

    public int getQty_real() {
        return qty_real;
    }

    public void setQty_real(int qty_real) {
        this.qty_real = qty_real;
    }

    public double getPre_price() {
        return pre_price;
    }

    public void setPre_price(double pre_price) {
        this.pre_price = pre_price;
    }

    public int getPre_total_receivables() {
        return pre_total_receivables;
    }

    public void setPre_total_receivables(int pre_total_receivables) {
        this.pre_total_receivables = pre_total_receivables;
    }

    private double pre_price;
    private int pre_total_receivables;

    public String getExpected_arrival_date() {
        // The stored text must match yyyy-MM-dd HH:mm:ss. Only the date part is formatted back
        // out.
        Date expected_arrival_date_ = DateUtils.parse("yyyy-MM-dd HH:mm:ss", expected_arrival_date);
        return DateUtils.format("yyyy-MM-dd", expected_arrival_date_);
    }

    public String getExpected_arrival_date(String format) {
        // Parses the same way, and the caller picks the output pattern.
        Date expected_arrival_date_ = DateUtils.parse("yyyy-MM-dd HH:mm:ss", expected_arrival_date);
        return DateUtils.format(format, expected_arrival_date_);
    }


    public void setExpected_arrival_date(String expected_arrival_date) {
        this.expected_arrival_date = expected_arrival_date;
    }

    private String expected_arrival_date;

    public double getShow_qty_procourement() {
        Uom uom = Uom.getUomByGid(FK_uom_gid);
        if (uom == null) {
            uom = new Uom();
            uom.setNeed_to_weigh(1);
        }
        // Uses the same branching as getShow_qty_pre_order, applied to qty_procourement.
        return sale_uom_name == null || sale_uom_name.equals("") ? uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_procourement) : qty_procourement : sale_uom_name.equals(uom_name) ? uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_procourement) : qty_procourement : qty_procourement ;
    }

    public String getShow_qty_procourement_string() {
        Uom uom = Uom.getUomByGid(FK_uom_gid);
        if (uom == null) {
            uom = new Uom();
            uom.setNeed_to_weigh(1);
        }
        // Differs from the pre-order string in one case: a sale unit equal to uom_name on a unit
        // that is not weighed yields qty plus uom_name rather than the ratio label.
        return qty_procourement == 0 ? "0" : sale_uom_name == null || sale_uom_name.equals("") ? uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_procourement) + uom_name : qty_procourement + uom_name : sale_uom_name.equals(uom_name) ? uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_procourement) + uom_name : qty_procourement + uom_name : qty_procourement + "(" + sale_uom_name + "/" + ratio + uom_name + ")" ;

    }

    public double getShow_procourement_total_receivables() {
        return MathUtils.penny2dollar(procourement_total_receivables);
    }

    public double getShow_procourement_price() {
        return MathUtils.penny2dollar(procourement_price);
    }

    public double getShow_qty_delivery() {
        Uom uom = Uom.getUomByGid(FK_uom_gid);
        if (uom == null) {
            uom = new Uom();
            uom.setNeed_to_weigh(1);
        }
        // Ignores sale_uom_name, so only the weighing flag decides the conversion.
        return uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_delivery) : qty_delivery;
    }

    public String getShow_qty_delivery_string() {
        Uom uom = Uom.getUomByGid(FK_uom_gid);
        if (uom == null) {
            uom = new Uom();
            uom.setNeed_to_weigh(1);
        }
        // There is no zero shortcut here, so zero is still formatted with uom_name appended, for
        // example "0U".
        return uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_delivery) + uom_name : qty_delivery + uom_name;
    }

    public double getShow_delivery_total_receivables() {
        return MathUtils.penny2dollar(delivery_total_receivables);
    }

    public double getShow_delivery_price() {
        return MathUtils.penny2dollar(delivery_price);
    }

    public double getShow_qty_receive() {
        Uom uom = Uom.getUomByGid(FK_uom_gid);
        if (uom == null) {
            uom = new Uom();
            uom.setNeed_to_weigh(1);
        }
        return uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_receive) : qty_receive;
    }

    public String getShow_qty_receive_string() {
        Uom uom = Uom.getUomByGid(FK_uom_gid);
        // Returns "0" before the unit fallback, so no unit name is appended. The lookup above
        // still runs on every call.
        if (qty_receive == 0) return "0";
        if (uom == null) {
            uom = new Uom();
            uom.setNeed_to_weigh(1);
        }
        return uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_receive) + uom_name : qty_receive + uom_name;
    }

    public double getShow_receive_total_receivables() {
        return MathUtils.penny2dollar(receive_total_receivables);
    }

    public double getShow_qty_return() {
        Uom uom = Uom.getUomByGid(FK_uom_gid);
        if (uom == null) {
            uom = new Uom();
            uom.setNeed_to_weigh(1);
        }
        return uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_return) : qty_return;
    }

    public String getShow_qty_return_string() {
        Uom uom = Uom.getUomByGid(FK_uom_gid);
        // Same zero handling as the receive string, returning "0" without a unit.
        if (qty_return == 0) return "0";
        if (uom == null) {
            uom = new Uom();
            uom.setNeed_to_weigh(1);
        }
        return uom.getNeed_to_weigh() == 1 ? MathUtils.g2kg(qty_return) + uom_name : qty_return + uom_name;
    }

    public double getShow_return_total_receivables() {
        return MathUtils.penny2dollar(return_total_receivables);
    }

    public double getShow_return_price() {
        return MathUtils.penny2dollar(return_price);
    }

    /**
     * Raw procurement values. The getShow_ methods convert them for display and leave these fields
     * unchanged.
     */
    private int qty_procourement;
    private int procourement_total_receivables;
    private double procourement_price;



    /**
     * Appended to formatted quantities and compared against sale_uom_name.
     */
    private String uom_name;
    private String FK_product_gid;
    /**
     * Key for Uom.getUomByGid. The weighing flag of that unit drives every quantity conversion.
     */
    private String FK_uom_gid;
    private String full_name;
    private String barcode;

    public String getUom_name() {
        return uom_name;
    }

    public void setUom_name(String uom_name) {
        this.uom_name = uom_name;
    }

    public String getFK_product_gid() {
        return FK_product_gid;
    }

    public void setFK_product_gid(String FK_product_gid) {
        this.FK_product_gid = FK_product_gid;
    }

    public String getFK_uom_gid() {
        return FK_uom_gid;
    }

    public void setFK_uom_gid(String FK_uom_gid) {
        this.FK_uom_gid = FK_uom_gid;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getQty_procourement() {
        return qty_procourement;
    }

    public void setQty_procourement(int qty_procourement) {
        this.qty_procourement = qty_procourement;
    }

    public int getProcourement_total_receivables() {
        return procourement_total_receivables;
    }

    public void setProcourement_total_receivables(int procourement_total_receivables) {
        this.procourement_total_receivables = procourement_total_receivables;
    }

    public double getProcourement_price() {
        return procourement_price;
    }

    public void setProcourement_price(double procourement_price) {
        this.procourement_price = procourement_price;
    }

    public int getQty_delivery() {
        return qty_delivery;
    }

    public void setQty_delivery(int qty_delivery) {
        this.qty_delivery = qty_delivery;
    }

    public double getDelivery_total_receivables() {
        return delivery_total_receivables;
    }

    public void setDelivery_total_receivables(double delivery_total_receivables) {
        this.delivery_total_receivables = delivery_total_receivables;
    }

    public double getDelivery_price() {
        return delivery_price;
    }

    public void setDelivery_price(double delivery_price) {
        this.delivery_price = delivery_price;
    }

    public int getQty_receive() {
        return qty_receive;
    }

    public void setQty_receive(int qty_receive) {
        this.qty_receive = qty_receive;
    }

    public double getReceive_total_receivables() {
        return receive_total_receivables;
    }

    public void setReceive_total_receivables(double receive_total_receivables) {
        this.receive_total_receivables = receive_total_receivables;
    }

    public int getQty_return() {
        return qty_return;
    }

    public void setQty_return(int qty_return) {
        this.qty_return = qty_return;
    }

    public int getReturn_total_receivables() {
        return return_total_receivables;
    }

    public void setReturn_total_receivables(int return_total_receivables) {
        this.return_total_receivables = return_total_receivables;
    }

    public int getReturn_price() {
        return return_price;
    }

    public void setReturn_price(int return_price) {
        this.return_price = return_price;
    }

    /**
     * Stage quantities are ints. Delivery and receive amounts are doubles, while return amounts
     * are ints. All of them pass through penny2dollar for display.
     */
    private int qty_delivery;
    private double delivery_total_receivables;
    private double delivery_price;
    private int qty_receive;
    private double receive_total_receivables;
    private int qty_return;
    private int return_total_receivables;
    private int return_price;
    private int qty_pre_order;
    private int qty_real;

    private String show_pre_price;
    private String show_pre_total_receivables;
    private int show_procourement_total_receivables;
    private double show_procourement_price;
    private double show_delivery_total_receivables;
    private double show_delivery_price;
    private double show_receive_total_receivables;
    private double show_qty_receive;
    private double show_qty_return;
    private int show_return_total_receivables;
    private int show_return_price;

    private double show_qty_pre_order;
    private double show_qty_procourement;
    private double show_qty_delivery;

    private String show_qty_procourement_string;
    private String show_qty_delivery_string;
    private String show_qty_pre_order_string;
    private String show_qty_receive_string;
    private String show_qty_return_string;
    private String show_qty_real;

    /**
     * Sums the converted pre-order totals with MathUtils.addForDouble. An empty list gives 0, and
     * a null list throws NullPointerException from the loop.
     */
    public static double getPreTotal(List<OrderQuery> list) {
        double total = 0;
        for (OrderQuery orderQuery : list) {
            total = MathUtils.addForDouble(total, orderQuery.getShow_pre_total_receivables());
        }
        return total;
    }

    /**
     * Sums the converted procurement totals in the same way.
     */
    public static double getOrderTotal(List<OrderQuery> list) {
        double total = 0;
        for (OrderQuery orderQuery : list) {
            total = MathUtils.addForDouble(total, orderQuery.getShow_procourement_total_receivables());
        }
        return total;
    }

    /**
     * Sums the converted delivery totals.
     */
    public static double getQueryTotal(List<OrderQuery> list) {
        double total = 0;
        for (OrderQuery orderQuery : list) {
            total = MathUtils.addForDouble(total, orderQuery.getShow_delivery_total_receivables());
        }
        return total;
    }
    /**
     * Sums the converted receive totals.
     */
    public static double getReceiveTotal(List<OrderQuery> list) {
        double total = 0;
        for (OrderQuery orderQuery : list) {
            total = MathUtils.addForDouble(total, orderQuery.getShow_receive_total_receivables());
        }
        return total;
    }

    /**
     * Sums the converted return totals. The ints pass through penny2dollar before they are added.
     */
    public static double getReturnTotal(List<OrderQuery> list) {
        double total = 0;
        for (OrderQuery orderQuery : list) {
            total = MathUtils.addForDouble(total, orderQuery.getShow_return_total_receivables());
        }
        return total;
    }
}
