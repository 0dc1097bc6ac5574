package app.captcha;

public abstract class Defaults {
    /**
     * A single CaptchaManager created when Defaults loads and shared by all callers.
     */
    public static final CaptchaManager defaultTracker = new CaptchaManager();
}
