/*
 * Resumes a suspended ResponseParser.emit call. It stores the resumed value, marks the state
 * machine as resumed and re-enters emit with itself.
 */
package app.viewmodel;

// Continuation for a suspended ResponseParser.emit call.
public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ResponseParser parser;

    public EmitContinuation(ResponseParser responseParser, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.parser = responseParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags a resumed call, so emit can tell this continuation
        // from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.parser.emit(null, this);
    }
}
