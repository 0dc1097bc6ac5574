// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// TracePoint is one point of a touch trace: an action code and its position.
package com.tencent.turingfd.sdk.antibot_oversea;

public final class TracePoint {
    public int action;
    public float x;
    public float y;
}
