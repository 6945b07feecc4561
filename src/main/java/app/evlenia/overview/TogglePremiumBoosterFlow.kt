package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** Tracks the booster toggle, then opens the booster dialog for the new state. */
fun TogglePremiumBoosterFlow(
    enabled: Boolean,
    viewModel: DorviRelOverviewMviViewModel
): Flow<MviAction> {
    // The tracking side effect is listed first, so it is emitted before the dialog navigation for
    // the same toggle.
    return flowOf(
        MviAction.SideEffect(ToggleBoosterAction(viewModel, enabled)),
        MviAction.ApplyUiEffect(PurchaseOverviewEffect.Navigate(OverviewEffect.StampsBoosterDialog(enabled)))
    )
}
