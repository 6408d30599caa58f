/*
 * Mutable event holder for a deleted image's address and the activity where it was deleted; both
 * are null until the sender sets them.
 */
package com.caltavio.steward.event;

import android.app.Activity;

/**
 * 在大图界面删除图片，activity 为大图界面
 */
public class BigImageDeleteEvent {

    private String imageUrl;
    private Activity activity;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
