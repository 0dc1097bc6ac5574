/*
 * Holds the locals of a suspended TaskStore.beginTransaction call: the store, the cursor and the
 * transaction mode. On resume it saves the result, sets the top bit of state and calls
 * beginTransaction again with null and this.
 */
package app.flow;

import app.banner.TransactionMode;
import app.coroutines.ContinuationImpl;

public final class RepoContinuation extends ContinuationImpl {
    public TaskStore repo;
    public Cursor2 cursor;
    public TransactionMode mode;
    public Object result;
    public int state;
    public final TaskStore owner;

    public RepoContinuation(TaskStore taskStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taskStore;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.beginTransaction(null, this);
    }
}
