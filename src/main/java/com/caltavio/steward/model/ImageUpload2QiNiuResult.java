/*
 * Holds one pair of string keys, bKey and sKey, set and read through plain accessors with no
 * checks.
 */
package com.caltavio.steward.model;

public class ImageUpload2QiNiuResult {

    String bKey;
    String sKey;

    public String getbKey() {
        return bKey;
    }

    public void setbKey(String bKey) {
        this.bKey = bKey;
    }

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }
}
