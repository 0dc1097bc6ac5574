/*
 * Wraps a ContinuationImpl waiting on a SafeFileIO so that resuming it also clears the semaphore's
 * owner field. Context, resumeWith, completeResume and segment cancellation pass straight to the
 * wrapped continuation. The two resume paths, onSuspend and tryResumeCancellable, each null the
 * owner through ownerUpdater. Each also attaches a handler built from the semaphore and this
 * waiter, which runs if the resumed continuation is cancelled.
 */
package app.sync3;

import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

import functions.InvoiceResult;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import continuations.CancelHandler;
import continuations.SegmentWaiter;
import continuations.SuspendedContinuation;

import coroutines.CoroutineContextRef;

import internal.SegmentBase;

import kotlin.Unit;

public final class SemaphoreContinuation implements SuspendedContinuation, SegmentWaiter {
    public final SafeFileIO semaphore;
    public final continuations.ContinuationImpl cont;

    public SemaphoreContinuation(SafeFileIO semaphore, continuations.ContinuationImpl c) {
        this.semaphore = semaphore;
        this.cont = c;
    }

    @Override
    public void completeResume(Object obj) {
        this.cont.completeResume(obj);
    }

    @Override
    public CoroutineContextRef getContext() {
        return this.cont.context;
    }

    @Override
    public void resumeWith(Object result) {
        this.cont.resumeWith(result);
    }

    @Override
    public void onSuspend(Object cause, InvoiceResult invoiceResult) {
        Unit unit = Unit.INSTANCE;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SafeFileIO.ownerUpdater;
        SafeFileIO owner = this.semaphore;
        atomicReferenceFieldUpdater.set(owner, null);
        // Resumes with Unit using the wrapped continuation's own resumeMode; the handler wraps a
        // TaggedCallback holding the owner and this waiter.
        this.cont.resumeImpl(unit, this.cont.resumeMode, new CancelHandler(new callbacks.TaggedCallback(10, owner, this), 0));
    }

    @Override
    public m1_2 tryResumeCancellable(Object result, InvoiceResult invoiceResult) {
        SafeFileIO semaphore = this.semaphore;
        // The result must be a Unit, otherwise the cast throws.
        m1_2 tryResume = this.cont.tryResumeCancellable((Unit) result, new ReleaseOnCancel(semaphore, this));
        // A null token means the continuation could not be resumed, so the owner is cleared only
        // after a successful resume. In onSuspend, by contrast, it is cleared before resuming.
        if (tryResume != null) {
            SafeFileIO.ownerUpdater.set(semaphore, null);
        }
        return tryResume;
    }

    @Override
    public void onSegmentCancelled(SegmentBase segment, int i7) {
        this.cont.onSegmentCancelled(segment, i7);
    }
}
