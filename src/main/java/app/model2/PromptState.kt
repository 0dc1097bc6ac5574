package app.model2

/**
 * The services prompt requested by the server: prompt ("is_prompt_user" = Y) shows it, and
 * forceClose ("is_forceclose_app" = Y) makes it blocking and closes the app when it is dismissed.
 */
class PromptState {
    var prompt: Boolean = false
    var forceClose: Boolean = false

    val show: Boolean
        get() = prompt

    val blocking: Boolean
        get() = forceClose

    val finishOnClose: Boolean
        get() = forceClose
}
