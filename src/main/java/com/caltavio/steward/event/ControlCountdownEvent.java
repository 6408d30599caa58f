/*
 * Carries one countdown flag; the only constructor always sets it, so the field's default of true
 * is replaced before anyone can read it.
 */
package com.caltavio.steward.event;

public class ControlCountdownEvent {
    boolean isStartCountdown = true;

    public ControlCountdownEvent(boolean isStartCountdown) {
        this.isStartCountdown = isStartCountdown;
    }

    public boolean isStartCountdown() {
        return isStartCountdown;
    }

    public void setStartCountdown(boolean startCountdown) {
        isStartCountdown = startCountdown;
    }
}
