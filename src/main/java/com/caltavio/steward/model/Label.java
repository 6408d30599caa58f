/*
 * Stores a label (id, timestamps, name, memo) as a Realm object whose identity is its gid:
 * equality, hashing and the static lookup all go through that one field.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.utils.DatabaseUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Label extends RealmObject {

    /**
     * As the Realm primary key, gid is unique among stored labels.
     */
    @PrimaryKey
    private String gid;
    private String created_at;
    private String updated_at;
    private String name;
    private String memo;

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getGid() {
        return gid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getName() {
        return name;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Label label = (Label) o;

        // Only gid is compared, so two labels with the same gid but different names are equal, and
        // two null gids also count as equal.
        return gid != null ? gid.equals(label.gid) : label.gid == null;

    }

    @Override
    public int hashCode() {
        // Uses gid alone, to match equals; a null gid hashes to 0.
        return gid != null ? gid.hashCode() : 0;
    }


    public static Label getLabelGid(String gid){
        // Queries by a field name written as the literal "gid", so renaming the field means
        // changing this string too.
        return DatabaseUtils.queryByField(Label.class, "gid", gid);
    }

    @Override
    public String toString() {
        return "Label{" +
                "gid='" + gid + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
