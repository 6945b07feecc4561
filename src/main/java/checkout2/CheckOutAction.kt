/*
 * Sealed set of checkout navigation commands: open a step with back-stack flags, close checkout,
 * or go back one step.
 */
package checkout2

sealed class CheckOutAction {
    data class OpenStep(
        val checkOutStep: CheckOutEvent,
        val clearBackStack: Boolean = false,
        val addToBackstack: Boolean = true
    ) : CheckOutAction()

    data class CloseCheckOut(
        val showSynoVex: Boolean = false
    ) : CheckOutAction()
    data object PreviousStep : CheckOutAction()
}
