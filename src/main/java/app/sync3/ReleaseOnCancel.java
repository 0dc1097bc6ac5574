/*
 * A callback that SemaphoreContinuation.tryResumeCancellable attaches when resuming a waiter on a
 * SafeFileIO. When invoked, it clears the SafeFileIO's owner field through ownerUpdater and then
 * calls unlock, so the cancelled waiter gives back what it acquired.
 */
package app.sync3;

import kotlin.Unit;

import functions.InvoiceResult;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReleaseOnCancel implements InvoiceResult {
    public final SafeFileIO owner;
    public final SemaphoreContinuation waiter;

    public ReleaseOnCancel(SafeFileIO owner, SemaphoreContinuation waiter) {
        this.owner = owner;
        this.waiter = waiter;
    }

    // Clears the owner and unlocks again once the resumed waiter is cancelled
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SafeFileIO.ownerUpdater;
        SemaphoreContinuation semaphoreContinuation = this.waiter;
        semaphoreContinuation.getClass();
        SafeFileIO owner = this.owner;
        atomicReferenceFieldUpdater.set(owner, null);
        owner.unlock(null);
        return Unit.INSTANCE;
    }
}
