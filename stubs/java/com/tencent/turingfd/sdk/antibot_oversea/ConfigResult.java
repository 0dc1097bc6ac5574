// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// ConfigResult is a loaded SDK configuration (code 0) or an error code with no configuration.
package com.tencent.turingfd.sdk.antibot_oversea;

public final class ConfigResult {
    public final int code;
    public final TrackingDetailsResponse response;

    public ConfigResult(TrackingDetailsResponse response) {
        this(0, response);
    }

    private ConfigResult(int code, TrackingDetailsResponse response) {
        this.code = code;
        this.response = response;
    }

    public static ConfigResult withError(int code) {
        return new ConfigResult(code, null);
    }
}
