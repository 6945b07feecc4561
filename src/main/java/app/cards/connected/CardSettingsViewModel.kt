/*
 * Turns sheet clicks into one-off dialog actions for the card settings sheet. Both handlers post
 * to a single event flow that the fragment collects, and each action carries the card arguments.
 */
package app.cards.connected

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import analytics9.ProfileSettingsEvents
import app.cards.AliasMode
import app.cards.CardSettingsDialog as CardSettingsAction
import app.debitcard.tracking.CardDeletionTrashEvent
import app.helpers.getRequired
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow

internal class CardSettingsViewModel(
    private val connectedCardsAnalyticsManager: ProfileSettingsEvents,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Read once when the view model is created and reused by both actions.
     */
    private val args = savedStateHandle.getRequired<CardSettingsArgs>("ArgCardSettings")

    /**
     * Actions are posted here and exposed to the fragment as the actions flow.
     */
    private val actionSource = SingleLiveEventFlow<CardSettingsAction>()
    val actions = actionSource.asFlow()

    fun onRenameCardClick() = actionSource.post(CardSettingsAction.ShowUpdateCardAliasDialog(args, AliasMode.EDIT))

    /** The trash event is tracked before the dialog is posted (app/home/myahlane/NavigationHandler's kind else). */
    fun onDeleteCardClick() {
        connectedCardsAnalyticsManager.eventTracker.track(CardDeletionTrashEvent)
        actionSource.post(CardSettingsAction.ShowDeleteCardDialog(args))
    }
}
