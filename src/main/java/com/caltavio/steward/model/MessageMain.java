/*
 * Lighter category summary than MessageBean, holding only the type, title and unread count with no
 * latest-message fields.
 */
package com.caltavio.steward.model;

import java.io.Serializable;

/**
 * 一类消息的汇总
 */
public class MessageMain implements Serializable {

    private int type;
    private String title;
    private int unread;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getUnread() {
        return unread;
    }
}
