// Stand-in for ObjectBox 1.x Box: an in-memory table of one entity class. The stored objects are
// the entities themselves, in id order; their values (by property id) are kept for queries.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Unlike ObjectBox, which reads fresh copies out of its database, find returns the very instances
 * given to put but matches them on the values they had at their last put. A change made to an
 * entity afterwards shows in results without affecting matching, and nothing outlives the process.
 */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private TreeMap<Long, T> objects = new TreeMap<>();
    private Map<Long, Map<Integer, Object>> values = new HashMap<>();
    long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public long put(T entity) {
        synchronized (store) {
            Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(null, 0, store);
            long id = cursor.put(entity);
            Map<Integer, Object> row = new HashMap<>(cursor.values);
            row.put(entityInfo.getIdProperty().id, id);
            objects.put(id, entity);
            values.put(id, row);
            return id;
        }
    }

    public void put(final Collection<T> entities) {
        store.runInTx(() -> {
            for (T entity : entities) {
                put(entity);
            }
        });
    }

    public void remove(T entity) {
        synchronized (store) {
            long id = entityInfo.getIdGetter().getId(entity);
            objects.remove(id);
            values.remove(id);
        }
    }

    public void remove(final Collection<T> entities) {
        store.runInTx(() -> {
            for (T entity : entities) {
                remove(entity);
            }
        });
    }

    public void removeAll() {
        synchronized (store) {
            objects.clear();
            values.clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Objects whose stored value equals the wanted one for every property id given (numbers as long). */
    @Internal
    public List<T> find(Map<Integer, Object> conditions) {
        synchronized (store) {
            List<T> found = new ArrayList<>();
            for (Map.Entry<Long, T> entry : objects.entrySet()) {
                Map<Integer, Object> row = values.get(entry.getKey());
                boolean match = true;
                for (Map.Entry<Integer, Object> condition : conditions.entrySet()) {
                    Object value = row.get(condition.getKey());
                    Object wanted = condition.getValue();
                    match &= value instanceof Number && wanted instanceof Number
                            ? ((Number) value).longValue() == ((Number) wanted).longValue() : wanted.equals(value);
                }
                if (match) {
                    found.add(entry.getValue());
                }
            }
            return found;
        }
    }

    Object[] snapshot() {
        return new Object[]{new TreeMap<>(objects), new HashMap<>(values), lastId};
    }

    @SuppressWarnings("unchecked")
    void restore(Object[] snapshot) {
        objects = (TreeMap<Long, T>) snapshot[0];
        values = (Map<Long, Map<Integer, Object>>) snapshot[1];
        lastId = (Long) snapshot[2];
    }
}
