// Stand-in for ObjectBox 1.x: told when an async transaction has finished (error null on success).
package io.objectbox;

public interface TxCallback<T> {
    void txFinished(T result, Throwable error);
}
