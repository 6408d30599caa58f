/*
 * Push message as received, Serializable for passing between screens. Only is_read and priority
 * have setters, so a screen can mark a message read or change its pin state locally.
 */
package com.caltavio.steward.model;

import java.io.Serializable;

/**
 * 推送消息
 */
public class Message implements Serializable {

    private int id;
    private String title;
    private String content;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String created_at;
    private int is_read;
    /**
     * 2 为置顶
     */
    private int priority;
    /**
     * Unix 秒
     */
    private long end_time;

    public int getId() {
        return id;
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

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Returns seconds; multiply by 1000 for millisecond APIs, so for example 1 becomes 1000.
     */
    public long getEnd_time() {
        return end_time;
    }
}
