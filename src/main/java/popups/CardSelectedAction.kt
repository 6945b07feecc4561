/*
 * Wraps a popup card as a no-argument callback that passes it to the presenter.
 */
package popups

import nl.ah.appie.belbetor.popups.PopupsView
import nl.ah.appie.belbetor.popups.views.PopupItem

internal class CardSelectedAction(
    private val popupsView: PopupsView,
    private val card: PopupItem,
) : () -> Unit {

    override fun invoke() {
        // The cast throws unless the item is a PopupItem.Card.
        popupsView.presenter.onCardPopupImageClicked(card as PopupItem.Card)
    }
}
