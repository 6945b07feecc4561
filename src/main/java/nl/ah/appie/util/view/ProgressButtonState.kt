/*
 * Describes how ProgressButton should look: progress and button visibility, a label, and a
 * predicate that maps the requested enabled flag to the applied one. LoadingState always disables
 * and clears the label, while IdleState takes every value from its caller.
 */
package nl.ah.appie.util.view

abstract class ProgressButtonState(
    val progressVisible: Boolean,
    val enabledPredicate: (Boolean) -> Boolean,
    val buttonVisible: Boolean,
    val labelText: CharSequence?
) {

    /**
     * Every state inherits false for both fields.
     */
    val successVisible: Boolean = false
    val showIcon: Boolean = false

    class IdleState(
        progressVisible: Boolean,
        enabledPredicate: (Boolean) -> Boolean,
        buttonVisible: Boolean,
        labelText: CharSequence?
    ) : ProgressButtonState(progressVisible, enabledPredicate, buttonVisible, labelText)

    data object LoadingState : ProgressButtonState(progressVisible = true, enabledPredicate = { false }, buttonVisible = false, labelText = null)

}
