/*
 * Keeps its own list of OrderLine entries, filled by copying the elements of the given list, so
 * later changes to the caller's list do not reach the event.
 */
package com.caltavio.steward.event;

import com.caltavio.steward.table.OrderLine;

import java.util.ArrayList;
import java.util.List;

public class OrderResultEvent {
    private List<OrderLine> successList = new ArrayList<>();

    /**
     * A null argument makes addAll throw NullPointerException.
     */
    public OrderResultEvent(List<OrderLine> successList) {
        this.successList.clear();
        this.successList.addAll(successList);
    }

    /**
     * Returns the internal list itself, so edits by a subscriber change the event's contents.
     */
    public List<OrderLine> getSuccessList() {
        return successList;
    }

    public void setSuccessList(List<OrderLine> successList) {
        this.successList.clear();
        this.successList.addAll(successList);
    }
}
