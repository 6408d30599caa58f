/*
 * Holds a single Store for subscribers; currentStore stays null until setCurrentStore assigns it,
 * so readers must allow for null.
 */
package com.caltavio.steward.event;

import com.caltavio.steward.table.Store;

/**
 * 方案投诉选择所在门店的事件
 */
public class ComplaintsSelectStoreEvent {
    private Store currentStore;

    public Store getCurrentStore() {
        return currentStore;
    }

    public void setCurrentStore(Store currentStore) {
        this.currentStore = currentStore;
    }
}
