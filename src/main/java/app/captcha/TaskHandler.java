/*
 * If the worker's handleMessage throws anything, the error is not rethrown: a set listener is
 * dropped and isBusy is reset to false, so the worker can take new work.
 */
package app.captcha;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Runs TencentCaptchaHandler messages on the handler thread's looper.
 */
public final class TaskHandler extends Handler {
    public final TencentCaptchaHandler worker;

    public TaskHandler(HandlerThread handlerThread, TencentCaptchaHandler manager) {
        // The HandlerThread must already be started to supply a looper.
        super(handlerThread.getLooper());
        this.worker = manager;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        TencentCaptchaHandler manager = this.worker;
        try {
            manager.handleMessage(message);
        } catch (Throwable th) {
            if (manager.listener != null) {
                th.toString();
                manager.listener = null;
            }
            manager.isBusy.set(false);
        }
    }
}
