/*
 * Mutable two-field event holder; the id and the new status are both strings and stay null until
 * the sender sets them.
 */
package com.caltavio.steward.event;

/**
 * 商品上下架成功，id 为商品 gid，status 为新状态
 */
public class CommodityChangeSuccessEvent {

    private String id;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
