package app.home3

import app.home2.HomeViewModel
import app.home2.AdvertisementImpression
import shopping.intent.state.Available

/**
 * Sends an advertisement impression that carries the given quantity.
 */
class QuantityChangeHandler(
    private val viewModel:HomeViewModel):(Int,Available) -> Unit
{
    override fun invoke(quantity: Int, item: Available) {
        viewModel.onMarketingEvent(AdvertisementImpression(item,quantity))
    }


}
