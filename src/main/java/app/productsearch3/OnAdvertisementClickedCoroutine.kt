/*
 * Posts a navigation event to open the content of a clicked advertisement, using the ad's model.
 */
package app.productsearch3

import app.navigation7.NavigationAction
import shopping.intent.state.GarleTroState

fun onAdvertisementClicked(
    viewModel: ProductSearchViewModel,
    state: GarleTroState.Available,
) {
    val viewModelRef = viewModel
    viewModelRef.events
        .post(NavigationAction.AdvertisementContent(state.model))
}
