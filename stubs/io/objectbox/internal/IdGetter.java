// Stand-in for ObjectBox 1.x: reads the id of an entity (0 = not stored yet).
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
