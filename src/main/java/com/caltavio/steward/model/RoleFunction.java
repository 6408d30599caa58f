/*
 * Stores one link between a role gid and a function gid as a Realm object, keyed by its own gid,
 * with created_at and updated_at kept as plain Strings.
 */
package com.caltavio.steward.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 员工权限
 */

public class RoleFunction extends RealmObject {

    /**
     * Realm primary key: two rows with the same gid cannot coexist, so inserting a duplicate with
     * copyToRealm fails, while copyToRealmOrUpdate overwrites the existing row.
     */
    @PrimaryKey
    private String gid;
    private String FK_role_gid;
    private String FK_func_gid;
    private String created_at;
    private String updated_at;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getFK_role_gid() {
        return FK_role_gid;
    }

    public void setFK_role_gid(String FK_role_gid) {
        this.FK_role_gid = FK_role_gid;
    }

    public String getFK_func_gid() {
        return FK_func_gid;
    }

    public void setFK_func_gid(String FK_func_gid) {
        this.FK_func_gid = FK_func_gid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
