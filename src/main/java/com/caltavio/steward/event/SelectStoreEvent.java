/*
 * Event holder carrying one Store reference, which is null until set.
 */
package com.caltavio.steward.event;

import com.caltavio.steward.table.Store;

/**
 * 选择了要切换的门店
 */
public class SelectStoreEvent {

    private Store store;

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }
}
