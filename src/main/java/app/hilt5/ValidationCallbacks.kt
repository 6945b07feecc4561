/*
 * Outcomes reported by the fragment result listeners: resolved, unresolved error and cancel.
 */
package app.hilt5

interface ValidationCallbacks {

    fun onResolved()

    fun onRetry()

    fun onUnresolvedError(error: MemberErrorFixerUiState.MemberErrorChecker)

    fun onCancel()
}
