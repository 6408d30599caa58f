/*
 * Event holder for a start and end time as long seconds; multiply each by 1000 for the millisecond
 * values that Java's Date expects.
 */
package com.caltavio.steward.event;

/**
 * 零售单查询的时间段，Unix 秒
 */
public class RetailDateEvent {

    private long start_time;
    private long end_time;

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
