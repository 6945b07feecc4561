package nl.ah.appie.belbetor.list

import app.bridevel.BelbetorTripRepository
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Prompt
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.Subtotals

/**
 * The Scanned tab's barcode handling (BelbetorListPresenter's onBarcodeAccepted, until the whole list is in the build):
 * a barcode the trip accepts is scanned into the self-scan basket; a failed scan goes to [onError]; the basket's items
 * go to [onItems] as the presenter's onItemsChanged shows them. The other trip events are the list's, not in the build yet.
 */
class BelbetorListBarcodeHandler(
    private val tripRepository: BelbetorTripRepository,
    private val onError: (Throwable) -> Unit,
    private val onItems: (List<Item>) -> Unit,
) : BelbetorTripRepository.BelbetorObserver {

    override fun shouldInterceptBarcode(barcode: String) = false

    override fun onBarcodeAccepted(barcode: String) {
        tripRepository.scanBarcode(barcode, {}, { onError.invoke(it) })
    }

    override fun onBarcodeUnknown(barcode: String) {
        // Not needed
    }

    override fun onBusyChanged(busy: Boolean) {}

    override fun onSubtotalsChanged(subtotals: Subtotals) {}

    override fun onItemsChanged(items: List<Item>) {
        // The list is reversed so the item scanned last is shown first.
        onItems(items.asReversed().toList())
    }

    override fun onMessage(message: Message) {}

    override fun onCleared() {}

    override fun onRedirect(redirectEnum: Redirect, message: Message?) {}

    override fun onPromptRequired(prompt: Prompt) {}

    override fun onError(throwable: Throwable) {}
}
