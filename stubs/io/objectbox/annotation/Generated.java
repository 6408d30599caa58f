// Stand-in for ObjectBox 1.x: marks code written by the ObjectBox generator (value is its hash).
package io.objectbox.annotation;

public @interface Generated {
    int value();
}
