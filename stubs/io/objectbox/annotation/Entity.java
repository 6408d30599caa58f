// Stand-in for ObjectBox 1.x: marks a class stored in a box.
package io.objectbox.annotation;

public @interface Entity {
}
