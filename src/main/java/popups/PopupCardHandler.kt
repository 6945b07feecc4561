package popups

import nl.ah.appie.belbetor.popups.views.PopupItem

/**
 * Hiding and showing suspend until their animation ends, while a dismissed card, kept on screen,
 * is only bound again.
 */
interface PopupCardHandler {

    suspend fun hide(card: PopupItem)

    fun onCardDismissed(card: PopupItem)

    suspend fun show(card: PopupItem)
}
