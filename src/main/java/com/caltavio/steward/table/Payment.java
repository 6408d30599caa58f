package com.caltavio.steward.table;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Generated;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;

@Entity
public class Payment {
    @SerializedName("oId")
    @Id
    long id;

    private String name;
    private float amount;
    private String gid;
    private String created_at;
    private String updated_at;
    private String memo;
    private int in_service;

    @Generated(1722860917)
    @Internal
    public Payment(long id, String name, float amount, String gid, String created_at,
            String updated_at, String memo, int in_service) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.gid = gid;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.memo = memo;
        this.in_service = in_service;
    }

    @Generated(1296386012)
    public Payment() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getIn_service() {
        return in_service;
    }

    public void setIn_service(int in_service) {
        this.in_service = in_service;
    }
}
