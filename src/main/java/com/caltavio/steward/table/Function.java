package com.caltavio.steward.table;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Generated;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;

@Entity
public class Function {
    @SerializedName("oId")
    @Id
    long id;

    private String gid;
    private String parent_gid;
    private String func_name;
    private String func_tag;
    private String memo;
    private String created_at;
    private String updated_at;
    private int level;

    @Generated(593482036)
    @Internal
    public Function(long id, String gid, String parent_gid, String func_name, String func_tag,
            String memo, String created_at, String updated_at, int level) {
        this.id = id;
        this.gid = gid;
        this.parent_gid = parent_gid;
        this.func_name = func_name;
        this.func_tag = func_tag;
        this.memo = memo;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.level = level;
    }

    @Generated(1849474592)
    public Function() {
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
