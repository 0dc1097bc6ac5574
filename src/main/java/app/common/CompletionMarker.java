package app.common;

/**
 * The "finished, no value" result returned by coroutine bodies, lambdas and continuations, where
 * Kotlin code would return Unit. There is one instance, reachable as INSTANCE and as a.
 */
public final class CompletionMarker {
    public static final CompletionMarker INSTANCE = new CompletionMarker();
    public static final CompletionMarker a = INSTANCE;

    private CompletionMarker() {
    }

}
