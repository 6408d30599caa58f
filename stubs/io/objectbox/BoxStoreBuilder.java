// Stand-in for ObjectBox 1.x BoxStoreBuilder: collects the entities MyObjectBox registers and
// builds an in-memory BoxStore (the model bytes and the Android context are not needed for that).
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();
    private Object context;

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStoreBuilder androidContext(Object context) {
        this.context = context;
        return this;
    }

    /**
     * Keeps nothing on disk, unlike the library.
     */
    public BoxStore build() {
        return new BoxStore(entities);
    }
}
