/*
 * Registers itself as a trip listener on creation and unregisters in onCleared. Of the trip
 * callbacks only onTripEnded has an effect: it flips transactionExpired from its initial false to
 * true. onScan always returns false.
 */
package zelfscanmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nl.ah.appie.dto.velvetia.Item
import nl.ah.appie.dto.velvetia.Message
import nl.ah.appie.dto.velvetia.Prompt
import androidx.lifecycle.ViewModel
import repository.TripRepository

/** The handscanner screen's state: whether the trip's transaction has expired. */
class VelvetiaViewModel(private val tripEvents: TripRepository) : ViewModel(), TripRepository.Listener {

    /**
     * Exposed read-only through transactionExpired; nothing here sets it back to false.
     */
    private val expired = MutableLiveData(false)
    val transactionExpired: LiveData<Boolean> = expired

    init {
        tripEvents.addListener(this)
    }

    override fun onTripEnded() {
        expired.value = true
    }

    override fun onCleared() {
        tripEvents.removeListener(this)
    }

    override fun onScan(value: String): Boolean = false
    override fun onPrompt(prompt: Prompt) {}
    override fun onTripUpdated() {}
    override fun onMessage(message: Message) {}
    override fun onItemUpdated(item: Item) {}
    override fun onInfo(value: String) {}
    override fun onItemsChanged(items: List<Item>) {}
    override fun onSelectionChanged(selected: Boolean) {}
    override fun onOpenUrl(url: String) {}
}
