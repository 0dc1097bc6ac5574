/*
 * Creates threads through a wrapped ThreadFactory, first wrapping each task in a DispatchRunnable
 * and then renaming the thread. Names are "glide-" + prefix + "-thread-" + a counter starting at
 * 0, so the prefix "source" gives "glide-source-thread-0", then "glide-source-thread-1".
 */
package app.thread;

import app.task.DispatchRunnable;

import com.bumptech.glide.load.engine.executor.GlideExecutor.UncaughtThrowableStrategy;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link java.util.concurrent.ThreadFactory} that names its threads with the given
 * prefix and a running count.
 */
public final class NamedThreadFactory implements ThreadFactory {

    /**
     * getAndIncrement is atomic, so concurrent newThread calls never reuse a number.
     */
    public final AtomicInteger threadCount;

    public final UncaughtThrowableStrategy strategy;
    public final ThreadFactory factory;

    public final String prefix;
    public final boolean daemon;

    public NamedThreadFactory(ThreadFactory factory, String prefix,
                              boolean daemon) {
        this.threadCount = new AtomicInteger();
        this.factory = factory;
        this.prefix = prefix;

        this.strategy = UncaughtThrowableStrategy.DEFAULT;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {

        final Runnable wrapped =
                new DispatchRunnable(this, 3, runnable, false);
        // Priority, daemon flag and group come from the wrapped factory; afterwards only the name
        // is changed.
        final Thread result = factory.newThread(wrapped);
        result.setName("glide-" + prefix + "-thread-" + threadCount.getAndIncrement());
        return result;
    }


}
