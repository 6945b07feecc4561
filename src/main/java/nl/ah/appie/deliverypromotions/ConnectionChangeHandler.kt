package nl.ah.appie.deliverypromotions

import livedata.reload

/** Loads the page again when the connection comes back after it was lost. */
class ConnectionChangeHandler(private val viewModel: DeliveryPromotionGroupDetailViewModel) : (Boolean) -> Unit {

    private var disconnected = false

    override fun invoke(connected: Boolean) {
        if (connected && disconnected) viewModel.isLoading.reload()
        disconnected = !connected
    }
}
