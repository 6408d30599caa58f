/*
 * Event holder pairing an uploaded image's storage key with the address used to display it; both
 * start as null.
 */
package com.caltavio.steward.event;

/**
 * 选中了已上传的图片：key 为七牛的 key，path 为显示用的地址
 */
public class ImageSelectEvent {

    private String key;
    private String path;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
