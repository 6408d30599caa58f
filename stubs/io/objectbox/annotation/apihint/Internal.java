// Stand-in for ObjectBox 1.x: marks members meant only for ObjectBox and its generated code.
package io.objectbox.annotation.apihint;

public @interface Internal {
}
