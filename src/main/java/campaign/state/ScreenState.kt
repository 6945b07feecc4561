/*
 * Models a screen as loading, as an error that carries balance, reason and message texts, or as a
 * success that carries a stamp transfer state.
 */
package campaign.state

import app.label.text.UiText
import app.loyalty.BalanceChangeErrorReason
import app.loyalty.LoyaltyProgramContentModel
import app.dalvolor.StampTransferState

sealed class ScreenState {

    data object Loading : ScreenState()
    /**
     * Content may be null, so an error can be shown before any program content exists.
     */
    data class Error(
        val content: LoyaltyProgramContentModel?,
        val balance: Int,
        val campaignName: UiText,
        val errorReason: BalanceChangeErrorReason,
        val errorMessage: UiText,
        val errorDescription: UiText,
    ) : ScreenState()

    data class Success(
        val campaignName: UiText,
        val imageUrl: String?,
        val transaction: StampTransferState
    ) : ScreenState()
}
