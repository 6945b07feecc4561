/*
 * Rebuilds the five tab bar items each time upstream emits, ignoring the emitted value itself. For
 * each emission it reads the current assignments to find the variation groups of the two
 * experiments. It has tabViewDataFactory turn those into the cooking and product items, and picks
 * the last item's title from the order mode. The list order is fixed: Home, Bonus, cooking,
 * product, my list.
 */
package app.tabs

import app.label.text.ResourceString
import app.tabs2.Bonus
import app.tabs2.Home
import app.tabs2.MyList
import app.tabs2.TabItem
import app.experiment.variation.ExperimentRegistry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.eldevex.albertheijn.R

/**
* A [Flow] of the items shown in the tab bar.
*/
class TabBarStateFlow(
    private val upstream: Flow<Any?>,
    private val delegate: TabsViewModel
) : Flow<List<TabItem>> {

    override suspend fun collect(collector: FlowCollector<List<TabItem>>) {
        upstream.collect {
            val cookingGroup = delegate.observeAssignmentsUseCase().value
                .findVariationGroupForCampaign(ExperimentRegistry.CookingTabRebrand)
            val productGroup = delegate.observeAssignmentsUseCase().value
                .findVariationGroupForCampaign(ExperimentRegistry.ProductBottomBarIcon)
            val cookingItem = delegate.tabViewDataFactory.cookingItemFor(cookingGroup)
            val productItem = delegate.tabViewDataFactory.productItemFor(productGroup)
            // In order mode the last tab gets the ordering-delivery title; otherwise it gets the
            // my-list title.
            val titleRes = when {
                delegate.isOrderModeUseCase.isOrderMode() -> R.string.navigation_ordering_delivery
                else -> R.string.navigation_my_list
            }
            val myListItem = MyList(ResourceString(titleRes, null))
            val list = listOf(Home, Bonus, cookingItem, productItem, myListItem)
            collector.emit(value = list)
        }
    }
}
