/*
 * Maps a unit-of-measure record stored in Realm, keyed by gid, and keeps a process-wide lookup
 * from gid to detached copies of every stored unit. getGidMap fills that lookup from the table on
 * first use and reuses it until clearGidMap drops it, so callers must clear it after units change
 * to see the new data.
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

public class Uom extends RealmObject implements Serializable {
    @PrimaryKey
    private String gid;
    private String created_at;
    private String name;
    private String memo;
    private String updated_at;
    private int need_to_weigh;

    @Ignore
    private static Map<String ,Uom> GidMap ;


    public int getNeed_to_weigh() {
        return need_to_weigh;
    }

    public void setNeed_to_weigh(int need_to_weigh) {
        this.need_to_weigh = need_to_weigh;
    }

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

    /**
     * Queries the database on every call instead of reading the cache, so it sees the current
     * stored row.
     */
    public static Uom getUomByGid(String gid){
        return DatabaseUtils.queryByField(Uom.class,"gid",gid);
    }

    public Uom(){

    }


    public Uom(String name, String memo, String created_at, String updated_at, String gid, int need_to_weigh) {
        this.name = name;
        this.memo = memo;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.gid = gid;
        this.need_to_weigh = need_to_weigh;
    }

    /**
     * Builds an unmanaged object from the field values that stays readable without the Realm it
     * came from; edits to the copy are not written back.
     */
    public Uom copy(){
        return new Uom(name,memo,created_at,updated_at,gid,need_to_weigh);
    }

    public static Map<String,Uom> getGidMap(){
        if(GidMap == null){
            GidMap = new HashMap<>();
            List<Uom> uomList = DatabaseUtils.listAll(Uom.class);
            for (int i = 0; i < uomList.size(); i++) {
                Uom uom = uomList.get(i);
                // Stores copies rather than the query results; the gid primary key keeps keys
                // unique, so no entry overwrites another.
                GidMap.put(uom.getGid(),uom.copy());
            }
        }
        return GidMap;
    }

    public static void clearGidMap(){
        GidMap = null;
    }

}
