package app.banner

/**
 * Small holder shared by the captcha and dialog flows; [kind] tells which use it serves. Each use
 * keeps its own objects in the fields it needs: the info dialog keeps [dialog] and [container],
 * the OTP request keeps the reply in [responseData], the captcha setup keeps [context] and
 * [delegate], and the account clean-up reads [databaseHelper]. Kind 19 with [flag] false is the
 * request guard of the view models that send account requests.
 */
class CaptchaClient {
    @JvmField val kind: Int
    @JvmField var flag: Boolean = false
    @JvmField var dialog: Any? = null
    @JvmField var container: Any? = null
    @JvmField var context: Any? = null
    @JvmField var databaseHelper: Any? = null
    @JvmField var delegate: Any? = null
    @JvmField var responseData: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        this.flag = flag
    }

    /** The captcha setup holder: keeps the app [context] the captcha is initialised with. */
    constructor(context: Any?) {
        this.kind = 0
        this.context = context
    }

    /** Kind 7: the captcha tracker in [delegate], the setup holder in [container]. */
    constructor(kind: Int, delegate: Any?, container: Any?) {
        this.kind = kind
        this.delegate = delegate
        this.container = container
    }
}
