/*
 * Event holder carrying one edited OrderLine; the setter stores the reference as given, without
 * copying it.
 */
package com.caltavio.steward.event;

import com.caltavio.steward.table.OrderLine;

/**
 * 购物车里改了数量的订货行
 */
public class OrderLineAlertQtyEvent {

    private OrderLine orderLine;

    public OrderLine getOrderLine() {
        return orderLine;
    }

    public void setOrderLine(OrderLine orderLine) {
        this.orderLine = orderLine;
    }
}
