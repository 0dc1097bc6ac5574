/*
 * Makes every thread a PriorityThread through the Runnable constructor, so each task runs at nice
 * value 9.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory
    implements ThreadFactory {

    public final Thread newThread(Runnable runnable)
    {
        return new PriorityThread(runnable);
    }

    public PriorityThreadFactory()
    {
    }
}
