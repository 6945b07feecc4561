/*
 * Three action kinds: apply a UI effect, run a block, or apply a state-update event.
 */
package app.evlenia.overview

sealed interface MviAction {
    data class ApplyUiEffect(val uiEffect: PurchaseOverviewEffect) : MviAction
    data class SideEffect(val block: () -> Unit) : MviAction
    data class UpdateState(val stateUpdate: PurchaseOverviewEvent) : MviAction
}
