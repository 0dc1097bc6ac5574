// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// TrackingDetailsResponse is the stored SDK configuration PrefsConfig.loadConfig reads back.
package com.tencent.turingfd.sdk.antibot_oversea;

public final class TrackingDetailsResponse {
    public long timestamp;
    public String ticket;
    public String detail;
    public String extra;
    public String tag;
    public String attachment;
}
