/*
 * Summary of one message category for a staff member: the category type and title, the latest
 * message's text and time, and the unread count.
 */
package com.caltavio.steward.model;

import java.io.Serializable;

/**
 * 员工的一类消息汇总，带最新一条消息
 */
public class MessageBean implements Serializable {

    private int type;
    private String title;
    private String content;
    private String created_at;
    private int unread;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getUnread() {
        return unread;
    }
}
