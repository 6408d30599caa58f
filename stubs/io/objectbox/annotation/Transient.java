// Stand-in for ObjectBox 1.x: marks a field that is not stored.
package io.objectbox.annotation;

public @interface Transient {
}
