/*
 * One page of retail orders; count can exceed orders.size() because the totals cover the whole
 * period while orders holds only this page.
 */
package com.caltavio.steward.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一页零售单，count、amount（分）是整个时间段的合计
 */
public class RetailOrderParent implements Serializable {

    private int count;
    private int amount;
    private List<RetailOrder> orders;

    public int getCount() {
        return count;
    }

    public int getAmount() {
        return amount;
    }

    public List<RetailOrder> getOrders() {
        return orders;
    }
}
