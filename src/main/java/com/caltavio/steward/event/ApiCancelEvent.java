/*
 * Plain event holder with one settable field, the class, which is null until set.
 */
package com.caltavio.steward.event;

/**
 * 取消 clz 发起的请求
 */
public class ApiCancelEvent {

    private Class<?> clz;

    public Class<?> getClz() {
        return clz;
    }

    public void setClz(Class<?> clz) {
        this.clz = clz;
    }
}
