/*
 * Holds two string lists, bKeyList and sKeyList; the accessors keep the references as given, and
 * getsKey and setsKey read and write sKeyList.
 */
package com.caltavio.steward.model;

import java.util.List;

public class ImageListWithQiNiu {

    List<String> bKeyList;
    List<String> sKeyList;

    public List<String> getbKeyList() {
        return bKeyList;
    }

    public void setbKeyList(List<String> bKeyList) {
        this.bKeyList = bKeyList;
    }

    public List<String> getsKey() {
        return sKeyList;
    }

    public void setsKey(List<String> sKey) {
        this.sKeyList = sKey;
    }
}
