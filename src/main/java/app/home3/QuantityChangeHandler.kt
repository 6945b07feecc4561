package app.home3

import app.home2.HomeViewModel
import app.home2.AdvertisementEvent
import shopping.intent.state.GarleTroState.Available

/**
 * Sends an advertisement impression with the shown ad's position (the promo carousel's "item
 * shown" callback).
 */
class QuantityChangeHandler(
    private val viewModel:HomeViewModel):(Int,Available) -> Unit
{
    override fun invoke(quantity: Int, item: Available) {
        viewModel.onAdvertisementEvent(AdvertisementEvent.OnAdvertisementImpression(item,quantity))
    }


}
