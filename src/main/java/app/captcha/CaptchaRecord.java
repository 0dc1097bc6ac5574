/*
 * Mutable captcha attempt record; ResultBridge sets state 5 on success, 6 on failure.
 */
package app.captcha;

import java.util.ArrayList;

public final class CaptchaRecord {
    public ArrayList events;
    public String id;
    public int state;
    public String deviceToken;
}
