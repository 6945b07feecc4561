package app.promotion2

/**
 * The user's answer to a feedback prompt: yes, no, or closed without answering.
 */
enum class DialogAnswer {
    YES,
    NO,
    DISMISS,
}
