// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// ConfigClient is the type of TuringConfig.client, the app's callback object; the callers call
// nothing on it.
package com.tencent.turingfd.sdk.antibot_oversea;

public interface ConfigClient {
}
