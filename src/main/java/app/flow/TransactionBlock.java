/*
 * Closable transaction that runs a BinaryFunction, read-only or writable, as a suspending call.
 */
package app.flow;

import app.coroutines.ContinuationImpl;
import app.functions.BinaryFunction;

public interface TransactionBlock extends AutoCloseable {
    Object execute(boolean readOnly, BinaryFunction binaryFunction, ContinuationImpl continuation);
}
