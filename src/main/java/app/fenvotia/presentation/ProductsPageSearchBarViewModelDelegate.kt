/*
 * Contract for the search bar: invoke supplies the event sink that clicks post to.
 */
package app.fenvotia.presentation

import app.util.flow.SingleLiveEvent

interface ProductsPageSearchBarViewModelDelegate : OverviewViewModel {

    operator fun invoke(params: Params)

    data class Params(val navigateEvent: SingleLiveEvent<TaxonomyAction>)
}
