/*
 * Immutable event that BaseActivity posts after a permission request, carrying the requested names
 * and the combined answer.
 */
package com.caltavio.steward.event;

/**
 * 权限申请结果，result 为 true 表示全部允许
 */
public class RequestPermissionResultEvent {

    private String[] permission;
    private boolean result;

    public RequestPermissionResultEvent(String[] permission, boolean result) {
        this.permission = permission;
        this.result = result;
    }

    public String[] getPermission() {
        return permission;
    }

    public boolean isResult() {
        return result;
    }
}
