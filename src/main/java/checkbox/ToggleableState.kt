package checkbox

/**
 * The three states a check box shows; [SemanticsLambda] maps them onto Compose's semantics states.
 */
enum class ToggleableState {
    Checked,
    Indeterminate,
    Unchecked,
}
