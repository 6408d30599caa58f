/*
 * Staff role as a gid and a display name, read-only and Serializable.
 */
package com.caltavio.steward.model;

import java.io.Serializable;

/**
 * 员工角色
 */
public class Role implements Serializable {

    private String gid;
    private String role_name;

    public String getGid() {
        return gid;
    }

    public String getRole_name() {
        return role_name;
    }
}
