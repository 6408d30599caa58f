/*
 * Writes OrderLine objects into the store in the chunked form the ObjectBox cursor base class
 * uses. The nested Factory creates a cursor for a transaction, and the static constants copy
 * property ids from OrderLine_. put spreads the entity's fields over three native collect calls.
 * The last call returns the object's id, which put writes back into the entity.
 */
package com.caltavio.steward.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "OrderLine".
 */
public final class OrderLineCursor extends Cursor<OrderLine> {
    @Internal
    static final class Factory implements CursorFactory<OrderLine> {
        @Override
        public Cursor<OrderLine> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new OrderLineCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads the id field directly through the getter object defined in OrderLine_.
     */
    private static final OrderLine_.OrderLineIdGetter ID_GETTER = OrderLine_.__ID_GETTER;

    /**
     * Property ids are taken from OrderLine_, where gid is 1 and store_gid is 9, matching the
     * model built in MyObjectBox.
     */
    private final static int __ID_gid = OrderLine_.gid.id;
    private final static int __ID_number = OrderLine_.number.id;
    private final static int __ID_category = OrderLine_.category.id;
    private final static int __ID_categoryId = OrderLine_.categoryId.id;
    private final static int __ID_addNumber = OrderLine_.addNumber.id;
    private final static int __ID_product_gid = OrderLine_.product_gid.id;
    private final static int __ID_product_name = OrderLine_.product_name.id;
    private final static int __ID_store_gid = OrderLine_.store_gid.id;

    public OrderLineCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OrderLine_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OrderLine entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(OrderLine entity) {
        String gid = entity.getGid();
        // A null string sends property id 0 in its slot, so that field is skipped instead of
        // written; a null category, for example, sends 0 paired with null.
        int __id1 = gid != null ? __ID_gid : 0;
        String category = entity.getCategory();
        int __id3 = category != null ? __ID_category : 0;
        String product_gid = entity.getProduct_gid();
        int __id6 = product_gid != null ? __ID_product_gid : 0;
        String product_name = entity.getProduct_name();
        int __id7 = product_name != null ? __ID_product_name : 0;

        // PUT_FLAG_FIRST opens the put with the four string fields that fit this call; the key
        // argument stays 0 until the closing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, gid, __id3, category, __id6, product_gid, __id7, product_name);

        String store_gid = entity.getStore_gid();
        int __id9 = store_gid != null ? __ID_store_gid : 0;

        // Only the final pair of each collect313311 call carries a double. number therefore goes
        // in this middle call and addNumber in the last, while categoryId rides in an earlier
        // numeric slot. Flag 0 marks this call as neither first nor last.
        collect313311(cursor, 0, 0,
                __id9, store_gid, 0, null, 0, null, 0, null,
                __ID_categoryId, entity.getCategoryId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, __ID_number, entity.getNumber());

        // PUT_FLAG_COMPLETE closes the put begun above and passes the entity's current id; the
        // returned value is the id the object is stored under.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                __ID_addNumber, entity.getAddNumber());
        // Writing the id back means getId, and any later put of this same object, see the stored
        // id.
        entity.id = __assignedId;
        return __assignedId;
    }
}
