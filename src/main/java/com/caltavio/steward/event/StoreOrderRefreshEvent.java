/*
 * Carries an order status filter that starts at -1 until setOrder_status assigns another value.
 */
package com.caltavio.steward.event;

/**
 * 门店订单历史页根据选择的订单状态查询网络订单
 */
public class StoreOrderRefreshEvent {
    private int order_status = -1;

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }
}
