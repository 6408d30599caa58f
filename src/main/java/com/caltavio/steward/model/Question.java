/*
 * Read-only FAQ entry with a string id, title, content and creation time; it is Serializable, so
 * it can be put in an Intent or Bundle.
 */
package com.caltavio.steward.model;

import java.io.Serializable;

/**
 * 设备常见问题
 */
public class Question implements Serializable {

    private String id;
    private String title;
    private String content;
    private String created_at;

    public String getId() {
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
}
