// Stand-in for ObjectBox 1.x BoxStore: holds one in-memory Box per registered entity. A
// transaction runs under the store's lock; if it throws, every box goes back to how it was.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public class BoxStore {
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(Iterable<EntityInfo<?>> entities) {
        for (EntityInfo<?> info : entities) {
            boxes.put(info.getEntityClass(), new Box<>(this, info));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        // An unregistered class gives null here; the library throws instead.
        return (Box<T>) boxes.get(entityClass);
    }

    public synchronized void runInTx(Runnable runnable) {
        Map<Box<?>, Object[]> before = new HashMap<>();
        for (Box<?> box : boxes.values()) {
            before.put(box, box.snapshot());
        }
        try {
            runnable.run();
        } catch (RuntimeException | Error e) {
            for (Map.Entry<Box<?>, Object[]> entry : before.entrySet()) {
                entry.getKey().restore(entry.getValue());
            }
            throw e;
        }
    }

    /** Runs the transaction on another thread, then calls the callback there. */
    public void runInTxAsync(final Runnable runnable, final TxCallback<Void> callback) {
        new Thread(() -> {
            Throwable error = null;
            try {
                runInTx(runnable);
            } catch (Throwable t) {
                error = t;
            }
            callback.txFinished(null, error);
        }).start();
    }
}
