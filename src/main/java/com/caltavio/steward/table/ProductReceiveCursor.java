/*
 * Writes ProductReceive objects into an ObjectBox store. put spreads the entity's four values over
 * two collect calls and then stores the returned id back in the entity. Property ids are read once
 * from ProductReceive_ into static fields. Factory is the hook ProductReceive_ gives ObjectBox to
 * build this cursor for each transaction handle.
 */
package com.caltavio.steward.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ProductReceiveCursor extends Cursor<ProductReceive> {
  private static final ProductReceive_.ProductReceiveIdGetter ID_GETTER = ProductReceive_.__ID_GETTER;


  private static final int __ID_FK_product_gid = ProductReceive_.FK_product_gid.id;
  private static final int __ID_receive_order_gids = ProductReceive_.receive_order_gids.id;
  private static final int __ID_qty_receive = ProductReceive_.qty_receive.id;
  private static final int __ID_qty_rejected = ProductReceive_.qty_rejected.id;

  public ProductReceiveCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ProductReceive_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(ProductReceive entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box in this Cursor's database.
   *
   * @return The ID of the object within its box. If it was a new object, a new ID is assigned and
   * put in the object (otherwise object.id is already the right ID).
   */
  @Override
  public final long put(ProductReceive entity) {
    String FK_product_gid = entity.getFK_product_gid();
    // A null string is sent with property id 0, which leaves that slot empty instead of writing a
    // value; for example, a null FK_product_gid makes __id1 equal 0.
    int __id1 = FK_product_gid != null ? __ID_FK_product_gid : 0;
    String receive_order_gids = entity.getReceive_order_gids();
    int __id2 = receive_order_gids != null ? __ID_receive_order_gids : 0;

    // This is the first of two calls (key 0, flag 1). The signature has only one double slot, so
    // qty_receive goes here and qty_rejected has to wait for the second call. All unused string,
    // byte and number slots get id 0.
    collect313311(cursor, 0, 1,
        __id1, FK_product_gid, __id2,  receive_order_gids,
        0, null,
        0, null,
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0, __ID_qty_receive, entity.getQty_receive());

    // Flag 2 completes the put, using entity.id as the key, and returns the id the object is
    // stored under.
    long id = collect313311(cursor, entity.id, 2,
        0, null,
        0, null,
        0, null,
        0, null,
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0,
        0, 0, __ID_qty_rejected, entity.getQty_rejected());

    // Storing the id in the entity lets getId and later puts see it.
    entity.id = id;
    return id;
  }

  @Internal
  static final class Factory implements CursorFactory<ProductReceive> {
    @Override
    public Cursor<ProductReceive> createCursor(Transaction tx, long cursorHandle,
                                               BoxStore boxStoreForEntities) {
      return new ProductReceiveCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
