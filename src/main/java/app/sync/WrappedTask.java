/*
 * Multi-purpose callback whose role depends on which interface method is called: a datatransport
 * critical section, a Tasks continuation, or a future resolver. owner, payload and extra hold the
 * operands, and their types depend on the entry point and, for attachCompleter, on mode. In mode 2
 * a coroutine is launched with a block that receives the completer, and a cancellation listener
 * built from the context's job is attached. Any other mode runs a Factory-backed runnable on an
 * executor and shares one cancelled flag with a cancellation listener.
 */
package app.sync;

import androidx.activity.d_2;
import androidx.appcompat.app.z_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;

import functions.BinaryFunction;
import functions.Factory;

import app.work.CallbackExecutor;
import app.work.FactoryRunnable;
import app.work.CompleterBlock;
import app.work.InvoiceResult;

import java.util.concurrent.atomic.AtomicBoolean;

import coroutines.JobKey;
import coroutines.LocServiceGroup;
import coroutines.CoroutineScopes;
import coroutines.JobHandle;

import contexts.CoroutineContextRef;

import scopes.ScopeHandle;

import continuations.ContinuationImpl2;

public final class WrappedTask implements SynchronizationGuard.CriticalSection, Continuation, CallbackToFutureAdapter.Resolver {
  public final int mode;
  public final Object owner;
  public final Object payload;
  public final Object extra;

  public WrappedTask(Object owner, int mode, Object payload, Object extra) {
    this.mode = mode;
    this.owner = owner;
    this.payload = payload;
    this.extra = extra;
  }

  @Override
  public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    switch (mode) {
      case 2:
        CoroutineContextRef context = (CoroutineContextRef) this.owner;
        JobKey key = JobKey.INSTANCE;
        JobHandle job = (JobHandle) context.get(key);
        d_2 runnable = new d_2(job, 16);
        CallbackExecutor executor = CallbackExecutor.INSTANCE;
        // The cancellation listener is attached before the coroutine is launched, so it is already
        // in place when the coroutine starts.
        completer.addCancellationListener(runnable, executor);

        ScopeHandle scopeHandle = CoroutineScopes.scopeOf(context);
        ContinuationImpl2 fun = (ContinuationImpl2) extra;
        LocServiceGroup srv = (LocServiceGroup) payload;
        CompleterBlock runnable2 = new CompleterBlock(fun, completer, null);
        // The returned object becomes the debug tag that CallbackToFutureAdapter shows in the
        // future's toString.
        return CoroutineScopes.launch(scopeHandle, null, srv, runnable2, 1);
      default:
        // One flag object goes to both the cancellation listener and the runnable, so both share
        // the same state.
        final AtomicBoolean cancelled = new AtomicBoolean(false);
        InvoiceResult cb = new InvoiceResult(cancelled, 0);
        CallbackExecutor executor2 = CallbackExecutor.INSTANCE;
        completer.addCancellationListener(cb, executor2);

        z_2 executor1 = (z_2) owner;
        Factory future1 = (Factory) extra;
        FactoryRunnable runnable3 = new FactoryRunnable(cancelled, completer, future1, 0);
        executor1.execute(runnable3);
        // payload is returned as the future's debug tag, so it must be a String or this cast
        // throws.
        return (String) payload;
    }
  }

  @Override
  public final Object execute() {
    TransportContext transportContext = (TransportContext) payload;
    // Runs inside the synchronization guard's critical section; its result is whatever
    // DefaultScheduler.a returns for this scheduler, context and event.
    return DefaultScheduler.a((DefaultScheduler) owner, transportContext, (EventInternal) extra);
  }

  @Override
  public final Object then(Task task) {
    AtomicBoolean atomicBoolean = (AtomicBoolean) payload;
    CancellationTokenSource cancellationTokenSource = (CancellationTokenSource) extra;
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) owner;
    // Called when the task finishes; the three captured objects and the task go to
    // CrashlyticsTasks.a, whose result becomes the continuation's result.
    return CrashlyticsTasks.a(taskCompletionSource, atomicBoolean, cancellationTokenSource, task);
  }

  /**
   * Fixes mode 2 so attachCompleter takes the coroutine path; fun must be a ContinuationImpl2 or
   * the cast throws.
   */
  public WrappedTask(CoroutineContextRef owner, LocServiceGroup service, BinaryFunction fun) {
    this(owner, 2, service, (ContinuationImpl2) fun);
  }
}
