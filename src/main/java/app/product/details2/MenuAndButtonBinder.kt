/*
 * Binds either a favorite menu item or a secondary marketing button, depending on the token passed
 * at construction. Token 0 reads the value as a favorite state and updates the menu item held in
 * second. Any other token forwards the button data to the handler in first, together with
 * analytics texts taken from the header in second.
 */
package app.product.details2

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.MenuItem
import app.lifecycle.observer.ComposableFunction3
import androidx.core.content.res.ResourcesCompat
import ixnobex.MarketingHeaderViewData
import ixnobex.SecondaryButtonViewData
import nl.ah.appie.product.details.ui.view.ProductDetailFragment
import productdetails.presentation.DetailsPresenter

/** Shared callback for several call sites; [token] selects which one runs. */
class MenuAndButtonBinder(val token: Int, val first: Any, val second: Any) : Function1<Any, Unit> {
    private fun invokeFavoriteState(value: Any) {
        val favoriteState = value as DetailsPresenter.FavoriteState
        val iconChanged = first as ProductDetailFragment
        val isChecked = favoriteState == DetailsPresenter.FavoriteState.FAVORITE
        val item = second as MenuItem

        // Does nothing when the check state already matches, so repeated emissions of the same
        // state leave the icon and filter untouched.
        if (item.isChecked != isChecked) {
            item.apply {
                this.isChecked = isChecked
                setIcon(
                    when {
                        isChecked -> com.eldevex.albertheijn.R.drawable.ic_favorite_active
                        else -> com.eldevex.albertheijn.R.drawable.ic_favorite_inactive
                    }
                )

                // Tint the active icon with the accent color.
                if (isChecked) {
                    // Only the active icon gets the accent tint, and the icon read here is the one
                    // just set by setIcon.
                    icon?.colorFilter = PorterDuffColorFilter(
                        ResourcesCompat.getColor(iconChanged.resources, com.eldevex.albertheijn.R.color.color_action_accent, null),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
        }
    }

    private fun invokeSecondaryButtonViewData(value: Any) {
        val button = value as SecondaryButtonViewData
        // Missing analytics texts become empty strings through orEmpty before they reach the click
        // handler.
        val paragraphViewData = (second as MarketingHeaderViewData).paragraphViewData
        (first as ComposableFunction3).onSecondaryButtonClick(
            paragraphViewData.titleAnalytics.orEmpty(),
            paragraphViewData.subtitleAnalytics.orEmpty(),
            button
        )
    }

    override fun invoke(value: Any) {
        when (token) {
            0 -> invokeFavoriteState(value)
            else -> invokeSecondaryButtonViewData(value)
        }
    }
}
