/*
 * Static shared state: two TextBuffer instances built with the same arguments, an empty
 * LocationEncoder array, a mutable sequence counter starting at zero, and an ErrorReporter.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import app.task.TextBuffer;
import app.common2.ErrorReporter;

public abstract class Constants {
    public static final TextBuffer POOL_SMALL = new TextBuffer(3, 2);
    public static final TextBuffer POOL_LARGE = new TextBuffer(3, 2);
    public static final LocationEncoder[] EMPTY_ITEMS = new LocationEncoder[0];
    public static long sequence = 0L;
    public static final ErrorReporter eventQueue = new ErrorReporter(17);
}
