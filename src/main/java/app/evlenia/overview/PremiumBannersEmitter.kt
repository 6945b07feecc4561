/*
 * Emits exactly one banner state, the result of the view model's checkAutopurchaseEnabled call.
 */
package app.evlenia.overview

import app.ui.state.BannerState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BannerState>.PremiumBannersEmitter(
    viewModel: DorviRelOverviewMviViewModel
) {
    emit(viewModel.checkAutopurchaseEnabled())
}
