/*
 * A contract for a waiter that can be completed with a value, resumed, or queried for
 * cancellation.
 */
package app.sync3;

import coroutines.Continuation2;

public interface Waiter {
    void complete(Object value);

    Object tryResume(Continuation2 continuation);

    boolean isCancelled();
}
