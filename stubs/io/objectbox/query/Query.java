// Stand-in for ObjectBox 1.x Query: find() gives the box's matching objects in id order.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;
import java.util.Map;

public class Query<T> {
    private final Box<T> box;
    private final Map<Integer, Object> conditions;

    Query(Box<T> box, Map<Integer, Object> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    public List<T> find() {
        return box.find(conditions);
    }
}
