/*
 * Bundles one attempt's start time, message, record and tracker so ResultBridge can compute
 * elapsed time and save the outcome; the config argument is not kept.
 */
package app.captcha;

public final class CaptchaSession {
    public final TencentCaptchaHandler tracker;
    public final CaptchaRecord record;
    public final String message;
    public final long startTime;

    public CaptchaSession(long startTime, String message, CaptchaConfig captchaConfig, CaptchaRecord captchaRecord, TencentCaptchaHandler manager) {
        this.tracker = manager;
        this.record = captchaRecord;
        this.message = message;
        this.startTime = startTime;
    }
}
