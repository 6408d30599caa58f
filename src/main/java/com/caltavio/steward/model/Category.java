/*
 * Category rows are stored through Realm, with gid as primary key, a parent gid, a level, a status
 * and timestamps. Identity in equals and hashCode rests on gid alone. A lazily built static map
 * keyed by gid holds detached copies of all stored categories. It is filled on the first getGidMap
 * call and stays unchanged until clearGidMap drops it, so callers must clear it after the stored
 * categories change.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.utils.DatabaseUtils;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Category extends RealmObject implements Serializable {

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    @PrimaryKey
    private String gid;

    /**
     * Two categories are equal when their gid values are equal, or when both are null. hashCode
     * gives 0 for a null gid, which keeps it consistent with this rule.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Category category = (Category) o;

        return gid != null ? gid.equals(category.gid) : category.gid == null;

    }

    @Override
    public int hashCode() {
        return gid != null ? gid.hashCode() : 0;
    }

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

    private String name;
    private String parent_gid;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * This is the full constructor that copy relies on. Its arguments run sn, parent_gid, name,
     * status, level, created_at, updated_at, gid, and copy must pass them in that order.
     */
    public Category(String sn, String parent_gid, String name, int status, int level,
                    String created_at, String updated_at, String gid) {
        this.sn = sn;
        this.parent_gid = parent_gid;
        this.name = name;
        this.status = status;
        this.level = level;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.gid = gid;
    }

    public Category(String gid){
        this.gid = gid;
    }

    /**
     * Realm needs a public no-argument constructor to create instances itself.
     */
    public Category() {
    }

    @Override
    public String toString() {
        return "Category{" +
                "name='" + name + '\'' +
                '}';
    }

    // Detached copy that can be used outside a Realm instance
    public Category copy(){
        return new Category(sn,parent_gid,name,status,level,created_at,updated_at,gid);
    }

    /**
     * This queries the database on every call, unlike getGidMap, which serves cached copies.
     */
    public static Category getCategoryByGid(String gid){
        return DatabaseUtils.queryByField(Category.class,"gid",gid);
    }

    @Ignore
    private static Map<String,Category> gidMap;
    public static Map<String,Category> getGidMap(){
        if (gidMap == null){
            gidMap = new HashMap<>();
            // Each row is copied before it goes into the map, so the entries are plain objects and
            // not tied to the Realm instance they were read from.
            List<Category> list = DatabaseUtils.listAll(Category.class);
            for (int i = 0; i < list.size(); i++) {
                Category ca = list.get(i).copy();
                gidMap.put(ca.getGid(),ca);
            }
        }
        return gidMap;
    }

    /**
     * Setting the field to null makes the next getGidMap call reload every category from the
     * database.
     */
    public static void clearGidMap(){
        gidMap = null;
    }

    private String sn;
    private int status;
    private int level;
    private String created_at;
    private String updated_at;
}
