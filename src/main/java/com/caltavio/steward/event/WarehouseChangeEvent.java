/*
 * Carries a refresh flag and an accumulating list of WarehouseProduct entries to delete.
 */
package com.caltavio.steward.event;

import com.caltavio.steward.model.WarehouseProduct;

import java.util.ArrayList;
import java.util.List;

public class WarehouseChangeEvent {
    private boolean isNeedRefresh = false;

    private List<WarehouseProduct> deleteList = new ArrayList<>();

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        isNeedRefresh = needRefresh;
    }

    /**
     * Returns the internal list itself, so edits by the caller change the event.
     */
    public List<WarehouseProduct> getDeleteList() {
        return deleteList;
    }

    /**
     * Appends instead of replacing: two calls with lists of 2 and 3 items leave 5 entries; a null
     * list makes addAll throw.
     */
    public void setDeleteList(List<WarehouseProduct> list) { //追加到现有列表
        this.deleteList.addAll(list);
    }
}
