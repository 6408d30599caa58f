/*
 * Stores, per product, the received and rejected quantities and the gids of its receiving orders
 * as a Realm database object. The public getters and setters go through the realmGet$/realmSet$
 * methods rather than the fields. A Realm-managed proxy overrides those methods to read and write
 * the database. On an unmanaged instance they fall through to the plain fields below.
 */
package com.caltavio.steward.model;

import io.realm.ProductReceiveRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProductReceive extends RealmObject implements ProductReceiveRealmProxyInterface {
    /**
     * The primary key makes FK_product_gid unique within a Realm, so there is one record per
     * product. Inserting a second object with the same gid fails unless it is written as an
     * update.
     */
    @PrimaryKey
    String FK_product_gid;//产品gid
    double qty_receive;
    double qty_rejected;
    /**
     * All of the product's order gids sit in one string, and how they are separated is left to the
     * code that writes it.
     */
    String receive_order_gids;
    //产品对应的收货单gids

    public String getReceive_order_gids() {
        return realmGet$receive_order_gids();
    }

    public void setReceive_order_gids(String receive_order_gids) {
        realmSet$receive_order_gids(receive_order_gids);
    }

    public String getFK_product_gid() {
        return realmGet$FK_product_gid();
    }

    public void setFK_product_gid(String FK_product_gid) {
        realmSet$FK_product_gid(FK_product_gid);
    }

    public double getQty_receive() {
        return realmGet$qty_receive();
    }

    public void setQty_receive(double qty_receive) {
        realmSet$qty_receive(qty_receive);
    }

    public double getQty_rejected() {
        return realmGet$qty_rejected();
    }

    public void setQty_rejected(double qty_rejected) {
        realmSet$qty_rejected(qty_rejected);
    }

    @Override
    public String realmGet$FK_product_gid() {
        return FK_product_gid;
    }

    @Override
    public double realmGet$qty_receive() {
        return qty_receive;
    }

    @Override
    public double realmGet$qty_rejected() {
        return qty_rejected;
    }

    @Override
    public String realmGet$receive_order_gids() {
        return receive_order_gids;
    }

    @Override
    public void realmSet$FK_product_gid(String FK_product_gid) {
        this.FK_product_gid = FK_product_gid;
    }

    @Override
    public void realmSet$qty_receive(double qty_receive) {
        this.qty_receive = qty_receive;
    }

    @Override
    public void realmSet$qty_rejected(double qty_rejected) {
        this.qty_rejected = qty_rejected;
    }

    @Override
    public void realmSet$receive_order_gids(String receive_order_gids) {
        this.receive_order_gids = receive_order_gids;
    }
}
