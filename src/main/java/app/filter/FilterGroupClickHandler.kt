/*
 * Handles a tap on a filter group by passing it to onSelected first, then navigating to
 * "FilterGroup/<id>", the route pattern FilterNavGraph registers.
 */
package app.filter

import androidx.navigation.NavHostController
import filter.DefaultFilterGroupViewData

class FilterGroupClickHandler(
    val onSelected: (DefaultFilterGroupViewData) -> Unit,
    val navController: NavHostController
) : Function1<DefaultFilterGroupViewData, Unit> {

    override fun invoke(group: DefaultFilterGroupViewData) {
        onSelected(group)
        navController.navigate("FilterGroup/${group.id}")
    }
}
