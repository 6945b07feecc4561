/*
 * Adapts a view model into a FilterViewData callback that forwards the filter's rawValue and
 * groupId to onFilterClicked.
 */
package app.filter.ui

import filter.FilterScreenState
import filter.FilterViewData
import checkout.CheckoutViewModel

class FilterCallbacks(private val viewModel: CheckoutViewModel<out FilterScreenState>) : (FilterViewData) -> Unit {
    override fun invoke(filterViewData: FilterViewData) {
        viewModel.onFilterClicked(
            filterViewData.rawValue,
            filterViewData.groupId
        )
    }
}
