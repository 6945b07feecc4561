package app.label.text

/**
 * Pairs the shown label with the text read by accessibility services.
 */
data class ViewDataContentString(
    val label: UiText,
    val contentDescription: UiText,
) {
    /** The shown label: [label]. */
    val text: UiText get() = label
}
