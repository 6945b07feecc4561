/*
 * A single function object whose behaviour is chosen by the type code given at construction. Code
 * 0 opens the rename dialog for a HomeFragment's loaded list, and code 1 selects a pickup point
 * and launches its screen. Any other code acts on a product sub-taxonomy overview item. The casts
 * on fragment and p1 throw a ClassCastException if the code and the host or argument disagree.
 * Every branch returns Unit.
 */
package app.ui.home

import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import app.delivery.PupModel
import app.favorites4.FavoriteListDetailModel
import app.fragments.hilt.ComposeHostFragment
import app.fragments.hilt.ProductsNavigationFragment
import app.helpers.FragmentExtensions
import app.lifecycle.observer.ContentResource
import app.lists.tracking.RenameListTracking
import pickup.map.SelectPupFragment
import app.fenvotia.presentation.ProductSubTaxonomyViewModel

class HomeCallback(val fragment: Fragment, val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            val viewModel = (fragment as HomeFragment).viewModel
            // Only a ContentResource state yields a list. Any other state, or null data, leaves
            // the list null, and then nothing is tracked or shown.
            val list = (viewModel.listState.value as? ContentResource<*>)?.data as FavoriteListDetailModel?
            if (list != null) {
                viewModel.tracker.track(RenameListTracking())
                viewModel.renameDialog.show(list.name)
            }
            Unit
        }
        1 -> {
            val pup = p1 as PupModel
            val selectPupFragment = fragment as SelectPupFragment
            // The pickup point is marked as selected before its screen is started with the pickup
            // point's id.
            selectPupFragment.viewModel.setPupSelected(true)
            selectPupFragment.startActivity(selectPupFragment.activityIntentFactory.createPupIntent(pup.id))
            Unit
        }
        else -> {
            val item = p1 as ProductSubTaxonomyViewModel.OverviewItem
            val hostFragment = fragment as ComposeHostFragment
            when (item) {
                is ProductSubTaxonomyViewModel.OverviewItem.SubTaxonomyItem -> {
                    val subTaxonomy = item.subTaxonomy
                    val navigationController = hostFragment.navigationController
                    // The host must carry a title argument, and that title is passed on as the
                    // taxonomy name.
                    val title = FragmentExtensions.getRequiredStringArgument(hostFragment, "title")
                    val productsFragment: Fragment = ProductsNavigationFragment()
                    // Products opened from this overview always hide the taxonomy filter.
                    productsFragment.arguments = bundleOf(
                        "subTaxonomyId" to subTaxonomy.id,
                        "taxonomyName" to title,
                        "subTaxonomyName" to subTaxonomy.name,
                        "showNix" to item.showNix,
                        "showTaxonomyFilter" to false,
                    )
                    navigationController.navigateTo(productsFragment)
                }
                is ProductSubTaxonomyViewModel.OverviewItem.ActivityItem ->
                    hostFragment.startActivity(hostFragment.activityIntentFactory.createOverviewIntent())
            }
            Unit
        }
    }
}
