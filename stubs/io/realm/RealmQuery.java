// Stand-in for Realm: filters one class's stored objects by field value (read by reflection).
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Only equalTo and findAll exist here. A linked field path such as a.b, which Realm accepts, is
 * not followed and fails as an unknown field name.
 */
public class RealmQuery<E> {
    private final List<E> rows;

    @SuppressWarnings("unchecked")
    RealmQuery(List<?> rows) {
        this.rows = new ArrayList<>((List<E>) rows);
    }

    private RealmQuery<E> keep(String fieldName, Object value) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            Object stored = Realm.read(rows.get(i), Realm.field(rows.get(i).getClass(), fieldName));
            if (!Arrays.deepEquals(new Object[]{stored}, new Object[]{value})) {
                rows.remove(i);
            }
        }
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, byte[] value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return keep(fieldName, value);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }
}
