/*
 * Applies an (item, wasClosed) result for cardNumber. It updates the presenter's card repository
 * and list state, or calls fallback with null when no item came back. In every case it then
 * redraws the view.
 */
package app.dranerix

import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.belbetor.list.ListViewState
import nl.ah.appie.belbetor.list.BelbetorListPresenter

class SeldeNexItemCallback(
    private val presenter: BelbetorListPresenter,
    private val cardNumber: String,
    private val fallback: (Item?) -> Unit,
) : (Pair<Item?, Boolean>) -> Unit {
    override operator fun invoke(result: Pair<Item?, Boolean>) {
        val (item, wasClosed) = result

        if (item != null) {
            if (!wasClosed) {
                val previousCardNumber: String? = presenter.seldeNexRepository.getPreviousCardNumber()
                // The card is stored only when there is no previous card or the previous one
                // equals cardNumber; a different previous card changes nothing but the redraw.
                if ((previousCardNumber == null) || (presenter.seldeNexRepository.getPreviousCardNumber() == cardNumber)) {
                    presenter.seldeNexRepository.setStatus(null)
                    presenter.seldeNexRepository.setCardNumber(cardNumber)

                    presenter.setState(ListViewState.ShowSeldeNexSuccessDialog)
                }
            } else {
                presenter.seldeNexRepository.setStatus(null)
            }
        } else {
            fallback(null)
        }

        presenter.view.render()
    }
}
