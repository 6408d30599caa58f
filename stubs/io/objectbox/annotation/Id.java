// Stand-in for ObjectBox 1.x: marks the long id field of an entity.
package io.objectbox.annotation;

public @interface Id {
}
