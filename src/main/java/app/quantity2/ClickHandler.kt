/*
 * Bundles three callbacks behind one Function1, with kind choosing the branch and target holding
 * the object it works on. Kind 0 records a layout's measured size in a state. Kind 1 shows an undo
 * snackbar for a removed list line. Any other kind passes a favourites result to the navigator's
 * swipe delegate.
 */
package app.quantity2

import com.eldevex.albertheijn.R

import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import nl.ah.appie.model.list.ListLine
import app.models.FavoritesResult
import app.ui.style.SnackbarStyler
import alvovan.AlvoVanNavigator
import app.listing.ListItem
import app.mylist.view.CustomerServiceFragment

class ClickHandler(val kind: Int, val target: Any) : Function1<Any, Unit> {
    /** The favourites sheet's result handler of [navigator] (kind 2). */
    constructor(navigator: AlvoVanNavigator) : this(2, navigator)

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val coordinates = p1 as LayoutCoordinates
                val state = target as MutableState<Size>
                val newSize = coordinates.size.toSize()
                // The state is written only when the size really changes, so a layout pass that
                // reports the same size does not notify its readers.
                if (state.value != newSize) {
                    state.value = coordinates.size.toSize()
                }
            }
            1 -> {
                val line = p1 as ListLine<out ListItem>
                val fragment = target as CustomerServiceFragment
                val snackbar = Snackbar.make(
                    fragment.requireView(),
                    R.string.undo_action_removed_message,
                    Snackbar.LENGTH_LONG
                )
                // Undo passes the removed line back to the fragment's onActionClick.
                snackbar.setAction(snackbar.getContext().getText(R.string.undo)) {
                    fragment.onActionClick(line)
                }
                // The snackbar view's first child is cast to SnackbarContentLayout so that its
                // action button can take the brand color. This depends on that view structure.
                val color = ContextCompat.getColor(fragment.requireContext(), com.eldevex.albertheijn.R.color.brand)
                ((snackbar.getView() as ViewGroup).getChildAt(0) as SnackbarContentLayout)
                    .getActionView()
                    .setTextColor(color)
                snackbar.setAnchorView(fragment.requireView())
                SnackbarStyler.style(snackbar)
                snackbar.show()
            }
            else -> {
                val result = p1 as FavoritesResult
                val navigator = target as AlvoVanNavigator
                val delegate = navigator.swipeDelegate
                // Nothing happens when the navigator has no swipe delegate.
                delegate?.handleResult(result)
            }
        }
    }
}
