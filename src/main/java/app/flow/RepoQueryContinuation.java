/*
 * Keeps the store, cursor, statement name and callback while TaskStore.usePrepared is suspended.
 * On resume it stores the result, sets the top bit of state and calls usePrepared again with null
 * arguments and this continuation.
 */
package app.flow;

import app.coroutines.ContinuationImpl;
import app.functions.CoroutineContextType;

public final class RepoQueryContinuation extends ContinuationImpl {
    public TaskStore repo;
    public Cursor2 cursor;
    public String name;
    public Object result;
    public int state;
    public CoroutineContextType callback;
    public final TaskStore owner;

    public RepoQueryContinuation(TaskStore taskStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taskStore;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.usePrepared(null, null, this);
    }
}
