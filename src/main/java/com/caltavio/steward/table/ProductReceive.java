package com.caltavio.steward.table;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Generated;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;

@Entity
public class ProductReceive {
  @Id
  @SerializedName("oId")
  long id;

  String FK_product_gid;

  String receive_order_gids;

  double qty_receive;
  double qty_rejected;

  @Generated(1538801194)
  public ProductReceive() {
  }

  @Generated(1195247443)
  @Internal
  public ProductReceive(long id, String FK_product_gid, String receive_order_gids,
          double qty_receive, double qty_rejected) {
      this.id = id;
      this.FK_product_gid = FK_product_gid;
      this.receive_order_gids = receive_order_gids;
      this.qty_receive = qty_receive;
      this.qty_rejected = qty_rejected;
  }

  public String getReceive_order_gids() {
    return receive_order_gids;
  }

  public void setReceive_order_gids(String receive_order_gids) {
    this.receive_order_gids = receive_order_gids;
  }

  public String getFK_product_gid() {
    return FK_product_gid;
  }

  public void setFK_product_gid(String FK_product_gid) {
    this.FK_product_gid = FK_product_gid;
  }

  public double getQty_receive() {
    return qty_receive;
  }

  public void setQty_receive(double qty_receive) {
    this.qty_receive = qty_receive;
  }

  public double getQty_rejected() {
    return qty_rejected;
  }

  public void setQty_rejected(double qty_rejected) {
    this.qty_rejected = qty_rejected;
  }
}
