package app.braravel;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds one static flag shared by every NewsLoadTask, so at most one news load runs at a time.
 */
public final class TaskGuard
{
    // set while a news load task is running
    public static final AtomicBoolean running = new AtomicBoolean(false);

}
