/*
 * Returns a value chosen by the type code, and each code needs its own owner type: the parent
 * fragment, a lane-event side effect, a view binding, or the saved isDeeplink flag, which defaults
 * to false.
 */
package app.ui.home

import app.home2.LaneEvent
import pickup.map.SelectPupFragment
import app.fenvotia.presentation.TaxonomyProductListViewModel
import binding2.ProgressListBinding

class HomeSupplier(val owner: Any, val type: Int) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> (owner as HomeFragment).requireParentFragment()
        1 -> {
            (owner as (Any?) -> Any?).invoke(LaneEvent.OnShowAllEntryPointsClicked)
            Unit
        }
        2 -> ProgressListBinding.bind((owner as SelectPupFragment).requireView())
        else -> (owner as TaxonomyProductListViewModel).savedState.get<Boolean>("isDeeplink") ?: false
    }
}
