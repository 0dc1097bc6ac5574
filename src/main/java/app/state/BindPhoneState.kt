package app.state

/** Steps of binding a phone number: captcha, passcode request and entry, binding, done. */
enum class BindPhoneState {
    INITIAL,
    REQUESTING_TCAPTCHA,
    REQUESTING_PASSSCODE,
    INPUT_PASSCODE,
    BINDING,
    BOUND_SUCCESS
}
