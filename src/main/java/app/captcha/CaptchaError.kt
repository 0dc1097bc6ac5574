package app.captcha

/**
 * Outcome of one captcha step: 0 is success and negative codes are failures. [msg] is not final;
 * the step that fails sets it, so it holds the latest message for that constant.
 */
enum class CaptchaError(@JvmField val code: Int, @JvmField var msg: String?) {
    OK(0, ""),
    INIT_FAILED(-1, ""),
    NOT_INIT(-2, ""),
    INVALID_WEBVIEW(-3, ""),
    INVALID_PARAMS(-4, ""),
    CAPTCHA_EXCEPTION(-5, ""),
    CAPTCHA_RETDATA_EMPTY(-6, ""),
    POLICY_ERROR(-7, "");

    fun getCode(): Int = code

    fun getMsg(): String? = msg

    fun setMsg(msg: String?) {
        this.msg = msg
    }
}
