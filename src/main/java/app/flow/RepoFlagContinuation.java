/*
 * Keeps the store, cursor and flag while TaskStore.endTransaction is suspended. On resume it
 * records the result, sets the top bit of state and calls endTransaction again with false and this
 * continuation.
 */
package app.flow;

import app.coroutines.ContinuationImpl;

public final class RepoFlagContinuation extends ContinuationImpl {
    public TaskStore repo;
    public Cursor2 cursor;
    public boolean flag;
    public Object result;
    public int state;
    public final TaskStore owner;

    public RepoFlagContinuation(TaskStore taskStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taskStore;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.endTransaction(false, this);
    }
}
