/*
 * Wraps a single rights string, unparsed, with a getter and setter.
 */
package com.caltavio.steward.model;

/**
 * 员工的权限
 */
public class StaffFunction{
    private String rights;

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }
}
