/*
 * Exposes a ThreadPoolExecutor as an ExecutorService by passing every call, including toString,
 * straight to the wrapped pool. Shutdown state, queued work and results therefore all live in that
 * pool. The static ten-second keep-alive and the volatile count are shared by all instances, and
 * none of the forwarding methods touch them.
 */
package app.thread;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A thin ExecutorService wrapper. */
public final class DelegatingExecutorService
    implements ExecutorService
{

    public DelegatingExecutorService(ThreadPoolExecutor threadpoolexecutor)
    {
        executor = threadpoolexecutor;
    }

    /**
     * Blocks until the wrapped pool has terminated after a shutdown, or until the timeout passes,
     * in which case it returns false.
     */
    public final boolean awaitTermination(long l, TimeUnit timeunit)
        throws InterruptedException
    {
        return executor.awaitTermination(l, timeunit);
    }

    public final void execute(Runnable runnable)
    {
        executor.execute(runnable);
    }

    public final List invokeAll(Collection collection)
        throws InterruptedException
    {
        // Waits for every task to finish. The returned futures follow the iteration order of the
        // collection.
        return executor.invokeAll(collection);
    }

    public final List invokeAll(Collection collection, long l, TimeUnit timeunit)
        throws InterruptedException
    {
        return executor.invokeAll(collection, l, timeunit);
    }

    public final Object invokeAny(Collection collection)
        throws InterruptedException, ExecutionException
    {
        // Returns the result of one task that completed without throwing, and cancels the rest.
        return executor.invokeAny(collection);
    }

    public final Object invokeAny(Collection collection, long l, TimeUnit timeunit)
        throws InterruptedException, ExecutionException, TimeoutException
    {
        return executor.invokeAny(collection, l, timeunit);
    }

    public final boolean isShutdown()
    {
        return executor.isShutdown();
    }

    public final boolean isTerminated()
    {
        return executor.isTerminated();
    }

    public final void shutdown()
    {
        executor.shutdown();
    }

    public final List shutdownNow()
    {
        // Returns the tasks that were queued but never started.
        return executor.shutdownNow();
    }

    public final Future submit(Runnable runnable)
    {
        return executor.submit(runnable);
    }

    public final Future submit(Runnable runnable, Object obj)
    {
        // The returned Future yields obj once the runnable completes.
        return executor.submit(runnable, obj);
    }

    public final Future submit(Callable callable)
    {
        return executor.submit(callable);
    }

    public final String toString()
    {
        return executor.toString();
    }

    public static final long KEEP_ALIVE_MILLIS;
    public static volatile int count;
    public final ThreadPoolExecutor executor;

    static
    {
        // 10 seconds converted to 10000 ms.
        KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10L);
        count = 0;
    }
}
