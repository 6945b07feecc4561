/*
 * Sealed age-check state; its single subtype is the singleton AgeCheckConfirmed.
 */
package ageverification.ui

sealed class AgeCheckState {
    data object AgeCheckConfirmed : AgeCheckState()
}
