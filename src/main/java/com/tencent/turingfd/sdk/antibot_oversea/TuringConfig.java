/*
 * Configuration and runtime state held in public mutable fields with no synchronisation. The
 * static instance field starts null. lock is a single shared ErrorReporter constructed with the
 * argument 19.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import app.banner.CaptchaClient;
import app.listeners.MultiPurposeHelper;
import app.common2.ErrorReporter;

import java.util.HashMap;

public final class TuringConfig {

    public static final ErrorReporter lock = new ErrorReporter(19);
    public static TuringConfig instance;
    public CaptchaClient handler;
    public ConfigClient client;

    public boolean initialized;
    public boolean reported;
    public boolean debug;
    public HashMap methods;

    public String appId;

    public MultiPurposeHelper provider;

    public String[] hosts;

    public boolean async;

    public long startTime;

    public boolean strict;

    public int level;

    public long lastUpdate;

    public int retries;

    public boolean enabled;
}
