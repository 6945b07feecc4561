package popups

import nl.ah.appie.belbetor.popups.views.PopupItem

/**
 * Selection and dismissal suspend, while show is a plain synchronous call.
 */
interface PopupCardHandler {

    suspend fun onCardSelected(card: PopupItem)

    suspend fun onCardDismissed(card: PopupItem)

    fun show(card: PopupItem)
}
