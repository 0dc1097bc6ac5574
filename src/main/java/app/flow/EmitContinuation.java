/*
 * Keeps the state of a suspended Emitter.emit call. On resume it stores the result, sets the top
 * bit of state and calls emit again with this continuation.
 */
package app.flow;

import app.continuations.Continuation2;
import app.coroutines.ContinuationImpl;
import app.streams.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public Object result;
    public int state;
    public final Emitter owner;

    public EmitContinuation(Emitter emitter, Continuation2 continuation) {
        super(continuation);
        this.owner = emitter;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
