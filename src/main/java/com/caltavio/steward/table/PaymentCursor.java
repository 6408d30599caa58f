/*
 * Writes Payment objects into the store for the ObjectBox cursor base class. Its Factory builds
 * one cursor per transaction, and the constants copy property ids from Payment_. put sends the
 * entity's fields in two collect calls. The second call returns the assigned id, which put stores
 * back on the entity.
 */
package com.caltavio.steward.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "Payment".
 */
public final class PaymentCursor extends Cursor<Payment> {
    @Internal
    static final class Factory implements CursorFactory<Payment> {
        @Override
        public Cursor<Payment> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PaymentCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Payment_.PaymentIdGetter ID_GETTER = Payment_.__ID_GETTER;

    /**
     * Each constant is looked up once from Payment_, so the ids sent by put follow whatever that
     * class declares.
     */
    private final static int __ID_name = Payment_.name.id;
    private final static int __ID_amount = Payment_.amount.id;
    private final static int __ID_gid = Payment_.gid.id;
    private final static int __ID_created_at = Payment_.created_at.id;
    private final static int __ID_updated_at = Payment_.updated_at.id;
    private final static int __ID_memo = Payment_.memo.id;
    private final static int __ID_in_service = Payment_.in_service.id;

    public PaymentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Payment_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Payment entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Payment entity) {
        String name = entity.getName();
        // A null string sends property id 0 in its slot, so that field is skipped; a null name,
        // for example, sends 0 with null.
        int __id1 = name != null ? __ID_name : 0;
        String gid = entity.getGid();
        int __id3 = gid != null ? __ID_gid : 0;
        String created_at = entity.getCreated_at();
        int __id4 = created_at != null ? __ID_created_at : 0;
        String updated_at = entity.getUpdated_at();
        int __id5 = updated_at != null ? __ID_updated_at : 0;

        // PUT_FLAG_FIRST opens the put with the first four string fields; memo, the fifth string,
        // waits for the closing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, name, __id3, gid, __id4, created_at, __id5, updated_at);

        String memo = entity.getMemo();
        int __id7 = memo != null ? __ID_memo : 0;

        // memo takes the first string slot of the closing call and in_service an earlier numeric
        // slot. amount goes in the pair before the last, and the last pair stays at 0.
        // PUT_FLAG_COMPLETE with the entity's id ends the put and returns the stored id.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id7, memo, 0, null, 0, null, 0, null,
                __ID_in_service, entity.getIn_service(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                __ID_amount, entity.getAmount(), 0, 0);
        // Storing the id back means getId on this object returns the stored id from then on.
        entity.id = __assignedId;
        return __assignedId;
    }
}
