/*
 * Event holder for a login outcome: an int code and a text message, with the message null until
 * set.
 */
package com.caltavio.steward.event;

/**
 * 登录结果，what 为结果类型（未设置时为 0），message 为提示
 */
public class LoginResultEvent {

    private int what;
    private String message;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
