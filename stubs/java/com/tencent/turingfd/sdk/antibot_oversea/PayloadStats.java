// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// Timing and size figures TokenTask fills in while it builds a token.
package com.tencent.turingfd.sdk.antibot_oversea;

public final class PayloadStats {
    public int status;
    public long startTime;
    public long endTime;
    public int payloadLength;
}
