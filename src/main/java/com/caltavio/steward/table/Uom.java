package com.caltavio.steward.table;

import com.google.gson.annotations.SerializedName;
import com.caltavio.steward.utils.DatabaseUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Generated;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.annotation.apihint.Internal;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Entity
public class Uom implements Serializable {

    private static final long serialVersionUID = 1346799764L;

    private String name;
    private String memo;
    private String created_at;
    private String updated_at;
    private String gid;

    /**
     * 是否需要过磅
     */
    private int need_to_weigh;

    /**
     * 是否需要过磅
     * 0：不需要过磅
     * 1：需要过磅
     */
    public int getNeed_to_weigh() {
        return need_to_weigh;
    }

    public void setNeed_to_weigh(int need_to_weigh) {
        this.need_to_weigh = need_to_weigh;
    }

    @Id
    @SerializedName("oId")
    private long id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public static Uom getUomByGid(String gid) {
        return DatabaseUtils.queryByField(Uom.class, Uom_.gid, gid);
    }

    public Uom(String name, String memo, String created_at, String updated_at, String gid, int need_to_weigh) {
        this.name = name;
        this.memo = memo;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.gid = gid;
        this.need_to_weigh = need_to_weigh;
    }
    @Generated(1096543177)
    @Internal
    public Uom(long id, String name, String memo, String created_at,
            String updated_at, String gid, int need_to_weigh) {
        this.id = id;
        this.name = name;
        this.memo = memo;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.gid = gid;
        this.need_to_weigh = need_to_weigh;
    }

    public Uom() {
    }

    public Uom copy() {
        return new Uom(name, memo, created_at, updated_at, gid, need_to_weigh);
    }

    @Transient
    private static Map<String, Uom> gidMap;

    public static Map<String, Uom> getGidMap() {
        if (gidMap == null) {
            gidMap = new HashMap<>();
            List<Uom> uomList = DatabaseUtils.findListAll(Uom.class);
            for (int i = 0; i < uomList.size(); i++) {
                Uom uom = uomList.get(i);
                gidMap.put(uom.getGid(), uom.copy());
            }
        }
        return gidMap;
    }

    public static void clearGidMap() {
        gidMap = null;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
