/*
 * Event holder with one int message id, which reads 0 until set.
 */
package com.caltavio.steward.event;

/**
 * 点击了推送通知，message_id 为消息 id
 */
public class JPushNotificationClickEvent {

    private int message_id;

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }
}
