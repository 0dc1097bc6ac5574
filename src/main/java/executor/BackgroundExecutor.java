package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool that screens, view models and tasks submit their background work to, so that
 * database and network calls stay off the main thread. Results come back through each task's own
 * callback, never from submit.
 */
public final class BackgroundExecutor {
    /**
     * Runs submitted tasks on a few worker threads, so two tasks submitted one after the other
     * may run at the same time and finish in either order.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    private BackgroundExecutor() {
    }
}
