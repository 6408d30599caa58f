// Stand-in for Realm: one in-memory default Realm holding a list of objects per class; the
// objects stored are the ones passed in. insertOrUpdate replaces the object with the same
// @PrimaryKey value. Transactions run under the Realm's lock.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Unlike Realm, writes here need no open transaction, and beginTransaction and commitTransaction
 * do nothing. A throwing executeTransaction keeps whatever changed before the throw instead of
 * rolling back. Stored and copied objects are the caller's own instances, so a change to one after
 * insertOrUpdate shows in later queries without another write.
 */
public class Realm {
    private static final Realm DEFAULT = new Realm();
    private static RealmConfiguration defaultConfiguration;
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public synchronized void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }

    public synchronized <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(table(clazz));
    }

    public synchronized void delete(Class<? extends RealmModel> clazz) {
        table(clazz).clear();
    }

    public synchronized void insertOrUpdate(RealmModel object) {
        List<Object> rows = table(object.getClass());
        Field key = null;
        for (Class<?> c = object.getClass(); c != null && key == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    key = f;
                }
            }
        }
        for (int i = 0; key != null && i < rows.size(); i++) {
            if (Objects.equals(read(rows.get(i), key), read(object, key))) {
                rows.set(i, object);
                return;
            }
        }
        rows.add(object);
    }

    public synchronized void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copy = new ArrayList<>();
        for (E object : realmObjects) {
            copy.add(object);
        }
        return copy;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object read(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
