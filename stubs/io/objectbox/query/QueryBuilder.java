// Stand-in for ObjectBox 1.x QueryBuilder: collects "property equals value" conditions.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only equality conditions exist here; the library's other operators and ordering are absent.
 */
public class QueryBuilder<T> {
    private final Box<T> box;
    private final Map<Integer, Object> conditions = new LinkedHashMap<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property property, String value) {
        conditions.put(property.id, value);
        return this;
    }

    public QueryBuilder<T> equal(Property property, long value) {
        conditions.put(property.id, value);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, conditions);
    }
}
