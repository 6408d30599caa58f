/*
 * Carries the integer id of a displayed tip message, the same kind of value a
 * CreateTipMessageEvent is built with; it is stored boxed and unboxed when read.
 */
package com.caltavio.steward.event;

public class hideTipMessageEvent {
    private Integer displayEventId;

    public hideTipMessageEvent(int displayEventId) {
        this.displayEventId = displayEventId;
    }

    public int getDisplayEventId() {
        return displayEventId;
    }

    public void setDisplayEventId(int displayEventId) {
        this.displayEventId = displayEventId;
    }
}
