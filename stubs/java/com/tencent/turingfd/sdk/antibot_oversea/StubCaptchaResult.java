// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// StubCaptchaResult makes the answer a solved captcha gives: the JSON the captcha page passes to
// jsBridge.onSuccess (app.captcha.ResultBridge), which reaches the app's JsonResultCallback.
// Format: {"ret":0,"ticket":"stub-ticket-<random UUID>","randstr":"stub-rand-<8 hex digits>",
// "errorMessage":""}. The project's stub server accepts any ticket that starts with TICKET_PREFIX.
package com.tencent.turingfd.sdk.antibot_oversea;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class StubCaptchaResult {
    public static final String TICKET_PREFIX = "stub-ticket-";
    public static final String RANDSTR_PREFIX = "stub-rand-";

    private StubCaptchaResult() {
    }

    /** A fresh result object with keys ret, ticket, randstr and errorMessage. */
    public static JSONObject newResult() {
        try {
            JSONObject result = new JSONObject();
            result.put("ret", 0);
            result.put("ticket", TICKET_PREFIX + UUID.randomUUID());
            result.put("randstr", RANDSTR_PREFIX + UUID.randomUUID().toString().substring(0, 8));
            result.put("errorMessage", "");
            return result;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same as newResult(), as the JSON text ResultBridge.onSuccess(String) takes. */
    public static String newResultJson() {
        return newResult().toString();
    }
}
