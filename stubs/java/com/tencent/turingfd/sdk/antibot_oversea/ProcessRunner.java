// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// ProcessRunner owns the two locks that StreamPumper uses: writeLock guards the output buffer,
// monitor is where readers wait for more output.
package com.tencent.turingfd.sdk.antibot_oversea;

public final class ProcessRunner {
    public final Object writeLock = new Object();
    public final Object monitor = new Object();
}
