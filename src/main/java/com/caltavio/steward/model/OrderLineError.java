/*
 * Unchecked Error subclass for order-line failures, passing message and cause straight to Error.
 */
package com.caltavio.steward.model;

public class OrderLineError extends Error{
    public OrderLineError() {
        super();
    }
    public OrderLineError(String detailMessage) {
        super(detailMessage);
    }
    public OrderLineError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
