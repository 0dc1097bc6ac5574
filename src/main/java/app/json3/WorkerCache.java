/*
 * Holds a ConcurrentHashMap whose construction depends on type. Type 1 uses the default map,
 * starts a maximum-priority thread named MFA-ASYNC-WORKER, builds a Handler on its looper and then
 * quits the thread. Any other type uses initial capacity 16.
 */
package app.json3;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ConcurrentHashMap;

public final class WorkerCache {
    public final ConcurrentHashMap cache;

    public WorkerCache(final int type) {
        switch (type) {
            case 1: {
                this.cache = new ConcurrentHashMap();
                HandlerThread handlerThread = new HandlerThread("MFA-ASYNC-WORKER");
                handlerThread.setPriority(10);
                handlerThread.start();
                new Handler(handlerThread.getLooper());
                handlerThread.quit();
                return;
            }
            default:
                this.cache = new ConcurrentHashMap(16);
                return;
        }
    }

}
