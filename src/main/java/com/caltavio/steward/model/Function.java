/*
 * Stores one function entry in a local Realm database, keyed by gid. Realm persists every field.
 * For managed instances Realm works through the accessors, so fields should be read and written
 * through the getters and setters rather than directly.
 */
package com.caltavio.steward.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Function extends RealmObject {

    /**
     * Realm keeps at most one Function per gid. Saving another object with the same gid either
     * fails or updates the existing one, depending on the write call used.
     */
    @PrimaryKey
    private String gid;
    /**
     * parent_gid is a plain String rather than a Realm link, so no relation to another Function is
     * enforced; level is likewise just a stored number.
     */
    private String parent_gid;
    private String func_name;
    private String func_tag;
    private String memo;
    private String created_at;
    private String updated_at;
    private int level;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getParent_gid() {
        return parent_gid;
    }

    public void setParent_gid(String parent_gid) {
        this.parent_gid = parent_gid;
    }

    public String getFunc_name() {
        return func_name;
    }

    public void setFunc_name(String func_name) {
        this.func_name = func_name;
    }

    public String getFunc_tag() {
        return func_tag;
    }

    public void setFunc_tag(String func_tag) {
        this.func_tag = func_tag;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
