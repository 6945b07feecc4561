/*
 * Acts as a one-argument callback whose target type and argument type depend on kind. Kind 0 loads
 * a url in a LegacyWebFragment's web view with its request headers. Kind 1 builds a cart-added
 * effect for a WeekMenuViewModel. Kind 2 opens a sort bottom sheet for MyListFragment. Kind 3
 * invokes the target as a function. Any other kind finishes the TripConfirmDialog's activity. A
 * wrong target or argument type throws ClassCastException.
 */
package app.web.legacy

import android.content.res.Resources
import app.dialog3.showBottomSheet
import app.hilt.ui.TripConfirmDialog
import app.listmenu.ListSortFragment
import app.listmenu.SortMenuFragment
import app.mylist.view.MyListFragment
import app.picker.model.WeekMenuEffect
import app.ui.hilt2.WeekMenuViewModel
import dialogitems.ContentItems
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment

class LegacyWebFragmentCallback(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = when (kind) {
        0 -> { // load the given url in the web view
            val data = p1 as String
            val fragment = target as LegacyWebFragment

            fragment.webView?.loadUrl(data, fragment.requestHeaders)

            Unit
        }

        // The Int argument is only type-checked. The effect's content uses the view model's
        // current clock time and always has isMemberLoggedIn set to false.
        1 -> {
            p1 as Int
            val viewModel = target as WeekMenuViewModel
            val dialog = ContentItems.IngredientsChoice(
                eventTimestamp = viewModel.clock.now(),
                isMemberLoggedIn = false
            )
            val effect = WeekMenuEffect.ItemsAddedToCart(itemsAddedContentItems = dialog)
            viewModel._events.h(effect)

            Unit
        }

        2 -> { // openListSorting
            p1 as Unit
            val listFragment = target as MyListFragment
            // In order mode, ListSortFragment is shown. Otherwise SortMenuFragment is shown. Both
            // appear in the child fragment manager under the same tag.
            val dialogFragment = if (listFragment.isOrderModeUseCase.orderModeSource.isOrderMode()) {
                ListSortFragment()
            } else {
                SortMenuFragment()
            }

            showBottomSheet(dialogFragment, listFragment.childFragmentManager, "TAG_BOTTOM_SHEET_MY_LIST_SORTING")

            Unit
        }

        // The Resources argument is only type-checked. The target lambda's Unit result is
        // returned.
        3 -> {
            p1 as Resources
            (target as () -> Unit).invoke()
        }

        else -> {
            p1 as Unit
            (target as TripConfirmDialog).requireActivity().finish()
        }
    }
}
