package com.caltavio.steward.table;

import com.google.gson.annotations.SerializedName;
import com.caltavio.steward.utils.DatabaseUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Generated;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Entity
public class Category implements Serializable {
    //oid记住这个名称
    @SerializedName("oId")
    @Id
    long id;
    private static final long serialVersionUID = 123456456L;
    private String sn;
    private String parent_gid;//父结点的gid
    private String name;
    private int status;
    private int level;
    private String created_at;
    private String updated_at;
    private String gid;

    private static Map<String, Category> gidMap;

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

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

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

    public Category(String sn, String parent_gid, String name, int status, int level, String created_at, String updated_at, String gid) {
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

    public Category() {
    }

    @Generated(1364973154)
    @Internal
    public Category(long id, String sn, String parent_gid, String name, int status,
            int level, String created_at, String updated_at, String gid) {
        this.id = id;
        this.sn = sn;
        this.parent_gid = parent_gid;
        this.name = name;
        this.status = status;
        this.level = level;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.gid = gid;
    }

    @Override
    public String toString() {
        return "Category{" +
                "name='" + name + '\'' +
                '}';
    }

    public Category copy(){
        return new Category(sn, parent_gid, name, status, level, created_at, updated_at, gid);
    }

    public static Category getCategoryByGid(String gid){
        return DatabaseUtils.queryByField(Category.class, Category_.gid, gid);
    }

    public static Map<String, Category> getGidMap(){
        if(gidMap == null){
            gidMap = new HashMap<>();
            List<Category> list = DatabaseUtils.findListAll(Category.class);
            for (int i = 0; i < list.size(); i++) {
                Category ca = list.get(i).copy();
                gidMap.put(ca.getGid(), ca);
            }
        }
        return gidMap;
    }

    public static void clearGidMap(){
        gidMap = null;
    }
}
