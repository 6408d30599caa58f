// Stand-in for ObjectBox 1.x Cursor: the generated XCursor.put() hands the entity's values to the
// collect methods, which keep them by property id (for queries); the call flagged
// PUT_FLAG_COMPLETE returns the entity's id, a new one when the key passed is 0.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike ObjectBox, whose collect calls write into the native store through the cursor handle and
 * transaction, here both are ignored and the values only land in a map that Box copies after put.
 * Only three of the library's collect shapes are declared, so a generated cursor calling any other
 * will not compile.
 */
public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo entityInfo;
    protected final BoxStore boxStore;
    /** Values of the put in progress, by property id. */
    final Map<Integer, Object> values = new HashMap<>();

    protected Cursor(Transaction tx, long cursor, EntityInfo entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idInt1, int valueInt1,
                                 int idInt2, int valueInt2, int idInt3, int valueInt3,
                                 int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3,
                idBA1, valueBA1, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3,
                idFloat1, valueFloat1, idDouble1, valueDouble1);
    }

    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2,
                idStr3, valueStr3, idStr4, valueStr4);
    }

    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return collect(keyIfComplete, flags, idLong1, valueLong1, idLong2, valueLong2,
                idLong3, valueLong3, idLong4, valueLong4);
    }

    /** Pairs of (property id, value); id 0 marks an unused slot or a null value. */
    private long collect(long key, int flags, Object... idsAndValues) {
        if ((flags & PUT_FLAG_FIRST) != 0) {
            values.clear();
        }
        for (int i = 0; i < idsAndValues.length; i += 2) {
            if ((Integer) idsAndValues[i] != 0) {
                values.put((Integer) idsAndValues[i], idsAndValues[i + 1]);
            }
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Box<?> box = boxStore.boxFor(entityInfo.getEntityClass());
        if (key == 0) {
            key = ++box.lastId;
        } else {
            box.lastId = Math.max(box.lastId, key);
        }
        return key;
    }
}
