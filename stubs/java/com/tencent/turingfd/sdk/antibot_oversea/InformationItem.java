// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// InformationItem is one touch trace ReportHandler builds: start time, duration (ms), the
// TracePoint list and flags.
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.ArrayList;

public final class InformationItem {
    public long startTime;
    public int duration;
    public ArrayList points;
    public int flags;
}
