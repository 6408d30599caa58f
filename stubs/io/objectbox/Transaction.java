// Stand-in for ObjectBox 1.x Transaction: only named by the generated cursors; the in-memory
// BoxStore runs a transaction under its own lock (see BoxStore.runInTx).
package io.objectbox;

public class Transaction {
}
