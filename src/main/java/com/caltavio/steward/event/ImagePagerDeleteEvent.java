/*
 * Carries one url string, null until setUrl assigns it.
 */
package com.caltavio.steward.event;

public class ImagePagerDeleteEvent {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
