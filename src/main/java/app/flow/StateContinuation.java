/*
 * Continuation for a suspended StateMachine.run. On resume it stores the result, sets the top bit
 * of state and calls run again with itself; owner is a separate slot from machine.
 */
package app.flow;

import app.coroutines.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public StateMachine owner;
    public Object result;
    public int state;
    public final StateMachine machine;

    public StateContinuation(StateMachine stateMachine, ContinuationImpl continuation) {
        super(continuation);
        this.machine = stateMachine;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.machine.run(this);
    }
}
