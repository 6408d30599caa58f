/*
 * Serializable holder for a warehouse promotion's start time text and a flag saying whether a
 * promotion exists, exposed through getters only.
 */
package com.caltavio.steward.model;

import java.io.Serializable;

/**
 * 仓库促销活动的开始时间
 */
public class WarehouseStartTime implements Serializable {

    private String start_time;
    private boolean exists_promotion;

    public String getStart_time() {
        return start_time;
    }

    public boolean isExists_promotion() {
        return exists_promotion;
    }
}
