/*
 * Result codes 0, -1 and -2, each with a mutable message that starts empty; toString prints both,
 * for example Code{errorCode=-1, errorMsg=''}.
 */
package app.captcha;

public enum ResultCode {
    OK(0, ""),
    EMPTY(-1, ""),
    URL_ENCODED_DEVICE_TOKEN_FAILED(-2, "");

    public final int code;
    public String message;

    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return new StringBuilder("Code{errorCode=").append(this.code).append(", errorMsg='").append(this.message)
                .append("'}").toString();
    }
}
