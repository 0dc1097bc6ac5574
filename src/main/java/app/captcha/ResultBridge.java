/*
 * JavaScript bridge that the captcha page calls with its result. onSuccess and onFailed take the
 * same steps. They set the record state to 5 or 6 and pick an outcome: empty result, parsed JSON
 * or exception. They save the record through the static save with the session message, the outcome
 * code, the time since the session started and a message. Then they pass the outcome and any
 * parsed JSON to the tracker's uploadRecords. Any exception, including a JSON parse error, becomes
 * the CAPTCHA_EXCEPTION outcome.
 */
package app.captcha;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

public final class ResultBridge {
    public final CaptchaSession session;

    public ResultBridge(CaptchaSession captchaSession) {
        this.session = captchaSession;
    }

    /**
     * A JSON reply here is saved with the OK code and its errorMessage text; a reply without
     * errorMessage makes get throw, so it ends up as CAPTCHA_EXCEPTION.
     */
    @JavascriptInterface
    public void onFailed(String result) {
        CaptchaSession captchaSession = this.session;
        TencentCaptchaHandler manager = captchaSession.tracker;
        long startTime = captchaSession.startTime;
        CaptchaRecord captchaRecord = captchaSession.record;
        // The state is set before the outcome is known, so it stays 6 even when saving fails
        // later.
        captchaRecord.state = 6;
        try {
            if (TextUtils.isEmpty(result)) {
                CaptchaError emptyError = CaptchaError.CAPTCHA_RETDATA_EMPTY;
                emptyError.setMsg("onFailed result data empty.");
                String message = captchaSession.message;
                int code = emptyError.getCode();
                // Elapsed time is in milliseconds since the session's startTime; for example, a
                // start of 1000 and a current time of 4500 give 3500.
                long elapsed = System.currentTimeMillis() - startTime;
                String msg = emptyError.getMsg();
                manager.getClass();
                TencentCaptchaHandler.save(captchaRecord, message, code, elapsed, msg);
                manager.uploadRecords(emptyError, null);
            } else {
                JSONObject jSONObject = new JSONObject(result);
                jSONObject.toString();
                CaptchaError okError = CaptchaError.OK;
                String message = captchaSession.message;
                int code = okError.getCode();
                long elapsed = System.currentTimeMillis() - startTime;
                String errorMessage = jSONObject.get("errorMessage").toString();
                manager.getClass();
                TencentCaptchaHandler.save(captchaRecord, message, code, elapsed, errorMessage);
                manager.uploadRecords(okError, jSONObject);
            }
        } catch (Exception e) {
            // The exception's toString is appended after onFailed exception_, so the saved message
            // names the error.
            String description = "onFailed exception_" + e;
            CaptchaError exceptionError = CaptchaError.CAPTCHA_EXCEPTION;
            exceptionError.setMsg(description);
            int code = exceptionError.getCode();
            long elapsed = System.currentTimeMillis() - startTime;
            String msg = exceptionError.getMsg();
            manager.getClass();
            TencentCaptchaHandler.save(captchaRecord, captchaSession.message, code, elapsed, msg);
            // For the empty and exception outcomes, uploadRecords gets null in place of the JSON.
            manager.uploadRecords(exceptionError, null);
        }
    }

    /**
     * Same flow as onFailed, but state is 5 and a parsed reply is saved with an empty message.
     */
    @JavascriptInterface
    public void onSuccess(String result) {
        CaptchaSession captchaSession = this.session;
        TencentCaptchaHandler manager = captchaSession.tracker;
        long startTime = captchaSession.startTime;
        CaptchaRecord captchaRecord = captchaSession.record;
        captchaRecord.state = 5;
        try {
            if (TextUtils.isEmpty(result)) {
                CaptchaError emptyError = CaptchaError.CAPTCHA_RETDATA_EMPTY;
                emptyError.setMsg("onSuccess result data empty.");
                String message = captchaSession.message;
                int code = emptyError.getCode();
                long elapsed = System.currentTimeMillis() - startTime;
                String msg = emptyError.getMsg();
                manager.getClass();
                TencentCaptchaHandler.save(captchaRecord, message, code, elapsed, msg);
                manager.uploadRecords(emptyError, null);
            } else {
                // A result that is not JSON throws here and is reported as CAPTCHA_EXCEPTION, with
                // the state still 5.
                JSONObject jSONObject = new JSONObject(result);
                jSONObject.toString();
                CaptchaError okError = CaptchaError.OK;
                String message = captchaSession.message;
                int code = okError.getCode();
                long elapsed = System.currentTimeMillis() - startTime;
                manager.getClass();
                TencentCaptchaHandler.save(captchaRecord, message, code, elapsed, "");
                manager.uploadRecords(okError, jSONObject);
            }
        } catch (Exception e) {
            String description = "onSuccess exception_" + e;
            CaptchaError exceptionError = CaptchaError.CAPTCHA_EXCEPTION;
            exceptionError.setMsg(description);
            int code = exceptionError.getCode();
            long elapsed = System.currentTimeMillis() - startTime;
            String msg = exceptionError.getMsg();
            manager.getClass();
            TencentCaptchaHandler.save(captchaRecord, captchaSession.message, code, elapsed, msg);
            manager.uploadRecords(exceptionError, null);
        }
    }
}
