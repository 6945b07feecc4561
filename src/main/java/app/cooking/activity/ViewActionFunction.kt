/*
 * Bundles four one-argument callbacks selected by variant, casting target and argument per branch
 * and always returning Unit. The branches store a layout's vertical position in root coordinates,
 * forward a banner title to a HomeEventListener as a click event, refresh a
 * LoadingIndicatorController, or show a success snackbar with an icon on an order detail fragment.
 */
package app.cooking.activity

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import app.models.FavoritesResult
import app.home2.CookingWeekMenuBannerEvent
import app.home2.HomeEventListener
import app.ui.animation.NotificationSnackbar
import app.ui.tooltip.LoadingIndicatorController
import orderdetail.OrderDetailFragment

class ViewActionFunction(private val target: Any?, private val variant: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (variant) {
            0 -> {
                val layoutCoordinates = obj as LayoutCoordinates
                (target as MutableFloatState).floatValue = layoutCoordinates.positionInRoot().y
            }
            1 -> {
                val title = obj as String
                (target as HomeEventListener).onCookingWeekMenuBannerEvent(CookingWeekMenuBannerEvent.OnCookingWeekMenuBannerClicked(title))
            }
            2 -> {
                // The Int is only type-checked. Its value does not affect the refresh.
                obj as Int
                (target as LoadingIndicatorController).refresh()
            }
            else -> {
                val result = obj as FavoritesResult.SuccessResult
                // requireView throws if the fragment has no view at that moment, so this branch
                // must only run while the view exists.
                val view = (target as OrderDetailFragment).requireView()
                NotificationSnackbar.showWithIcon(view, result.successMessage, 2131231826)
            }
        }
        return Unit
    }
}
