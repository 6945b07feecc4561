package app.compose.modifier

/** Whether a form prompt informs or reports an error. */
enum class PromptType {
    INFO,
    ERROR,
}
