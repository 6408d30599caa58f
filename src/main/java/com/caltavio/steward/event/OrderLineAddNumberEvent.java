/*
 * Carries the OrderLine handed to the constructor; the reference is held as passed, so later
 * changes to that line reach subscribers.
 */
package com.caltavio.steward.event;

import com.caltavio.steward.table.OrderLine;

public class OrderLineAddNumberEvent {
    private OrderLine line;

    public OrderLineAddNumberEvent(OrderLine line) {
        this.line = line;
    }

    public OrderLine getLine() {
        return line;
    }

    public void setLine(OrderLine line) {
        this.line = line;
    }
}
