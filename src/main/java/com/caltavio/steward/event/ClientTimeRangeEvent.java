/*
 * Carries one integer time range; the no-argument constructor leaves it at 0 until setTime_range
 * or the other constructor sets it.
 */
package com.caltavio.steward.event;

/**
 * 客户统计时间区间
 */
public class ClientTimeRangeEvent {
    public int getTime_range() {
        return time_range;
    }

    public void setTime_range(int time_range) {
        this.time_range = time_range;
    }

    private int time_range;

    public ClientTimeRangeEvent() {
    }

    public ClientTimeRangeEvent(int time_range) {
        this.time_range = time_range;
    }
}
