/*
 * Carries the Store given to the constructor; the reference is held as passed and can still be
 * replaced through setNewStore.
 */
package com.caltavio.steward.event;

import com.caltavio.steward.table.Store;

public class ConvertStoreEvent {
    private Store newStore;

    public ConvertStoreEvent(Store newStore) {
        this.newStore = newStore;
    }

    public Store getNewStore() {
        return newStore;
    }

    public void setNewStore(Store newStore) {
        this.newStore = newStore;
    }
}
