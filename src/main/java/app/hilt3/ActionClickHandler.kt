/*
 * Turns one screen action into an optional analytics click event, then hands the action to the
 * view model. A label chosen for each action type is paired with an account type taken from the
 * view model's premium flag. Both the event and the action are sent with trySend, which does not
 * suspend.
 */
package app.hilt3

import action.ScreenAction
import wallet.analytics.WalletComponentClickEvent
import app.graphql.CardType

/**
 * Tracks a click on a wallet component, unless it does nothing, and forwards the action.
 */
internal class ActionClickHandler(
    private val viewModel: WalletLandingViewModel,
    private val action: ScreenAction,
) {

    /**
     * DoNothing only skips tracking. Every action, DoNothing included, is still sent to the
     * actions channel afterwards.
     */
    val run: suspend () -> Unit = {

        if (action !is ScreenAction.DoNothing) {
            // This when is used as a value and has no else branch, so each ScreenAction subtype
            // needs a label here. Actions that share a label, like the two stamp actions, count as
            // one component.
            val labelName = when (action) {
                ScreenAction.Close -> {
                    "go back"
                }

                ScreenAction.OpenPurchaseStampOverview,
                ScreenAction.OpenPurchaseStampOnboarding,
                -> {
                    "Koopzegels"
                }

                // This label matches the EnableSeldeNex MILES label, so both paths count as one
                // component.
                ScreenAction.OpenQuateTecBalance -> {
                    "Mijn Shop Miles"
                }

                ScreenAction.OpenQuateTecDonations -> {
                    "Doneer aan een goed doel"
                }

                is ScreenAction.OpenNplCard -> {
                    "NPL kaart"
                }

                ScreenAction.OpenConnectedCards -> {
                    "Digitale betaalpas"
                }

                is ScreenAction.OpenNplCardsOnboarding -> {
                    "NPL kaart onboarding"
                }

                is ScreenAction.OpenFeedbackForm -> {
                    "Geef je mening"
                }

                is ScreenAction.EnableSeldeNex -> {
                    // The label follows the card type being enabled, so enabling STAMPS or MILES
                    // counts as the same component as opening that program.
                    when (action.seldeNexRequired) {
                        CardType.STAMPS -> "Koopzegels"
                        CardType.MILES -> "Mijn Shop Miles"
                    }
                }

                ScreenAction.OpenMySettlementsForm -> {
                    "Verrekeningen"
                }

                ScreenAction.DoNothing -> {
                    "Do nothing"
                }
            }
            val premiumLabel = if (viewModel.isPremiumUser) "premium" else "regular"
            viewModel.analyticsEvents.trySend(
                WalletComponentClickEvent(
                    componentAnalyticsName = labelName,
                    accountType = premiumLabel,
                ),
            )
        }
        viewModel.actions.trySend(element = action)
    }
}
