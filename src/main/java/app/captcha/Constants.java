/*
 * Holds a single shared WorkerCache built with argument 1.
 */
package app.captcha;

import app.json3.WorkerCache;

public abstract class Constants {
    public static final WorkerCache taskHandlers = new WorkerCache(1);
}
