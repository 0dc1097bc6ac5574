package app.captcha;

public abstract class Defaults {
    /**
     * A single TencentCaptchaHandler created when Defaults loads and shared by all callers.
     */
    public static final TencentCaptchaHandler defaultTracker = new TencentCaptchaHandler();
}
