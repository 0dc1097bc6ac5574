/*
 * Carries two saved objects and an index while TaskStore.withTransaction is suspended. On resume
 * it records the result, sets the top bit of state and calls withTransaction again with nulls and
 * itself.
 */
package app.flow;

import app.coroutines.ContinuationImpl;

public final class RepoPairContinuation extends ContinuationImpl {
    public Object first;
    public int index;
    public Object result;
    public Object second;
    public int state;
    public final TaskStore owner;

    public RepoPairContinuation(TaskStore taskStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taskStore;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.withTransaction(null, null, this);
    }
}
