/*
 * Saves, deletes and looks up entities in the application's ObjectBox store, with older deprecated
 * counterparts that do the same through the default Realm. Every ObjectBox method reaches its
 * table through getBox, which asks the single static BoxStore for the box of the given entity
 * class. The clear-then-save variants run removeAll and put in one transaction. One bulkSave does
 * this on a background transaction and reports back through OnSaveFinishedListener. The Realm
 * methods each open the default instance, write inside executeTransaction, and hand back detached
 * copies of query results.
 */
package com.caltavio.steward.utils;

import android.util.Log;

import com.caltavio.steward.application.BApplicationLike;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.TxCallback;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

public class DatabaseUtils {
    /**
     * Read once when the class is first loaded, so the application's store must exist before any
     * method here runs, and every method shares this one store.
     */
    private static BoxStore mBoxStore = BApplicationLike.getBoxStore();

    /**
     * entityClass must be an entity registered with the store, and the returned box is where put,
     * remove and query act for that type.
     */
    public static  <T> Box<T> getBox(Class<T> entityClass){
        return mBoxStore.boxFor(entityClass);
    }

    public static<T> void save(final Class<T> entityClass, final T bean, final boolean isClearTable) {
        try {
           Class className = Class.forName(bean.getClass().getPackage().getName());
            getBox(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // removeAll and put share one runInTx transaction, so the table ends up holding only bean;
        // if either step throws, it is rolled back to its old contents.
        if (isClearTable){
            mBoxStore.runInTx(new Runnable() {
                @Override public void run() {
                    getBox(entityClass).removeAll();
                    getBox(entityClass).put(bean);
                }
            });
        } else {
            getBox(entityClass).put(bean);
        }
    }

    public static<T> void save(final Class<T> entityClass, final T bean) {
        save(entityClass, bean, false);
    }

    public static<T> void clearTable(final Class<T> entityClass){
        getBox(entityClass).removeAll();
    }

    public static<T> void remove(final Class<T> entityClass, T bean){
        getBox(entityClass).remove(bean);
    }

    public static<T> void remove(final Class<T> entityClass, List<T> list){
        getBox(entityClass).remove(list);
    }

    /**
     * Finds every entity whose property equals value and removes them all in one call; if nothing
     * matches, nothing is removed.
     */
    public static <T> void remove(final Class<T> entityClass, Property property, String value){
        List val = query(entityClass, property, value);
        getBox(entityClass).remove(val);
    }

    /**
     * Makes the same clear-or-append choice as save, but puts a whole list in one call.
     */
    public static <T> void bulkSave(final Class<T> entityClass, final List<T> list, final boolean isClearTable) {
        if (isClearTable){
            mBoxStore.runInTx(new Runnable() {
                @Override public void run() {
                    getBox(entityClass).removeAll();
                    getBox(entityClass).put(list);
                }
            });
        } else {
            getBox(entityClass).put(list);
        }
    }

    public static <T> void bulkSave(final Class<T> entityClass, final List<T> list, final boolean isClearTable,
                                    final OnSaveFinishedListener listener) {

        // Runs the optional clear and the put as an ObjectBox async transaction and returns at
        // once. txFinished fires after commit or failure, and the throwable is only logged.
        // onFinished is called either way, so a listener can't tell success from failure.
        mBoxStore.runInTxAsync(new Runnable() {
            @Override public void run() {
                if (isClearTable){
                    getBox(entityClass).removeAll();
                }
                getBox(entityClass).put(list);
            }
        }, new TxCallback<Void>() {
            @Override public void txFinished(@Nullable Void aVoid, @Nullable Throwable throwable) {
                if (listener != null){
                    Log.e("on DatabaseUtil", "bulkSave txFinished: " + aVoid + "," + throwable);
                    listener.onFinished();
                }
            }
        });
    }

    public static <T> void bulkSave(final Class<T> entityClass, final List<T> list) {
        bulkSave(entityClass, list, false);
    }

    public static<T> List<T> findListAll(final Class<T> entityClass){
        return getBox(entityClass).query().build().find();
    }

    public static <T> List<T> query(final Class<T> entityClass, Property property, String value){
        return getBox(entityClass).query().equal(property, value).build().find();
    }

    /**
     * 搜索,一个字段
     */

    public static <T> T queryByField(final Class<T> entityClass, Property property, String value) {
        List<T> list = query(entityClass, property, value);
        // Returns the first match, or null when nothing matches; the query sets no order, so with
        // several matches which one comes first isn't fixed here.
        return list.isEmpty() ? null : list.get(0);
    }


    @Deprecated
    public static void save(final RealmObject object, final boolean isClearTable) {
        // executeTransaction runs the block now, on this thread, and cancels the write if it
        // throws. With isClearTable, every row of the object's class is deleted before
        // insertOrUpdate adds it or replaces the row with the same primary key.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (isClearTable) {
                    realm.delete(object.getClass());
                }
                realm.insertOrUpdate(object);
            }
        });
    }

    @Deprecated
    public static void save(final RealmObject object) {
        save(object, false);
    }


    @Deprecated
    public static <T extends RealmObject> T queryByField(final Class<T> clazz, final String field, final Object condition) {
        List<T> list = listByField(clazz, field, condition);
        return list.isEmpty() ? null : list.get(0);
    }

    @Deprecated
    public static <T extends RealmObject> T getFirst(Class<T> clazz) {
        List<T> list = listAll(clazz);
        return list.isEmpty() ? null : list.get(0);
    }

    @Deprecated
    public static void deleteTable(final Class<? extends RealmObject> clazz) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(clazz);
            }
        });
    }

    @Deprecated
    public static void bulkSave(List<? extends RealmObject> list, boolean isClearTable) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (isClearTable) {
                    // The table is taken from the first element's class, so clearing needs a
                    // non-empty list whose items all share that class.
                    realm.delete(list.get(0).getClass());
                }
                realm.insertOrUpdate(list);
            }
        });
    }

    @Deprecated
    public static void bulkSave(List<? extends RealmObject> list) {
        bulkSave(list, false);
    }

    @Deprecated
    public static <T extends RealmObject> List<T> listAll(final Class<T> clazz) {

        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm returns unmanaged copies, so the list stays usable apart from the Realm
        // instance it was read from.
        return realm.copyFromRealm(realm.where(clazz).findAll());
    }

    @Deprecated
    public static <T extends RealmObject> List<T> listByField(final Class<T> clazz, final String field, final Object condition) {
        // Filled from inside the transaction, which runs synchronously, so the list is complete by
        // the time it is returned.
        final List<T> list = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<T> query = realm.where(clazz);
                // Picks the typed equalTo overload that matches the condition's runtime type; any
                // other type is compared as its toString text, so a Character 'A' matches the
                // string "A".
                if (condition instanceof Boolean) {
                    query.equalTo(field, (Boolean) condition);
                } else if (condition instanceof Byte) {
                    query.equalTo(field, (Byte) condition);
                } else if (condition instanceof byte[]) {
                    query.equalTo(field, (byte[]) condition);
                } else if (condition instanceof Date) {
                    query.equalTo(field, (Date) condition);
                } else if (condition instanceof Double) {
                    query.equalTo(field, (Double) condition);
                } else if (condition instanceof Float) {
                    query.equalTo(field, (Float) condition);
                } else if (condition instanceof Integer) {
                    query.equalTo(field, (Integer) condition);
                } else if (condition instanceof Long) {
                    query.equalTo(field, (Long) condition);
                } else if (condition instanceof Short) {
                    query.equalTo(field, (Short) condition);
                } else if (condition instanceof String) {
                    query.equalTo(field, (String) condition);
                } else {
                    query.equalTo(field, condition.toString());
                }
                RealmResults<T> results = query.findAll();
                list.addAll(realm.copyFromRealm(results));
            }

        });
        return list;
    }

    /**
     * Called by the async bulkSave once its transaction ends, whether it succeeded or not.
     */
    public interface OnSaveFinishedListener{
        void onFinished();
    }
}
