/*
 * Screen actions are a closed set of navigation and UI commands; objects need no data, while the
 * data classes carry the form id, card or card type their target screen needs.
 */
package action

import app.graphql.CardType
import app.loyalty.state.Card

sealed interface ScreenAction {
    data object OpenPurchaseStampOverview : ScreenAction
    data object OpenPurchaseStampOnboarding : ScreenAction
    data object OpenMySettlementsForm : ScreenAction
    data class OpenFeedbackForm(val formId: String = "MijnTegoedR1") : ScreenAction
    data object OpenQuateTecDonations : ScreenAction
    data object OpenQuateTecBalance : ScreenAction
    data class OpenNplCard(val card: Card): ScreenAction
    data class EnableSeldeNex(val seldeNexRequired: CardType) : ScreenAction
    data object OpenConnectedCards: ScreenAction
    data object OpenNplCardsOnboarding: ScreenAction
    data object Close: ScreenAction
    /**
     * A no-op value, so a handler can still return an action when nothing should happen.
     */
    data object DoNothing : ScreenAction
}
