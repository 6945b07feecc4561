package app.hilt3

import app.wallet.viewdata.ComponentViewData
import kotlinx.coroutines.flow.update

/**
 * Stores the mapped card items in the landing state.
 */
internal class CardsStateUpdater(
    private val items: List<ComponentViewData>,
    private val viewModel: WalletLandingViewModel,
) {

    /**
     * update applies the copy atomically, so a concurrent change to other landing fields is not
     * lost.
     */
    val run: suspend () -> Unit = {
        viewModel.landingState
            .update {
                // The whole list is replaced and only cardItems changes.
                it.copy(cardItems = items)
            }
    }
}
