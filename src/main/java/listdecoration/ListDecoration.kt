package listdecoration

import androidx.recyclerview.widget.RecyclerView
import app.swipe.DividerStyle
import app.swipe.addDividers
import app.swipe.disableItemChangeAnimation as disableChangeAnimation
import app.swipe.setAdapterWithGridLayoutManager
import app.ui.listitems.AdapterDelegateList
import com.eldevex.albertheijn.R

/** Draws the list's dividers in the given style. */
fun RecyclerView.addRecyclerDividers(style: DividerStyle) = addDividers(style, 0)

/** Item changes rebind in place, without the cross-fade. */
fun RecyclerView.disableItemChangeAnimation() = disableChangeAnimation()

/** Shows the adapter's rows in the app's grid, each row as wide as its delegate asks. */
internal fun RecyclerView.setAdapterWithGridLayout(adapter: AdapterDelegateList) =
    setAdapterWithGridLayoutManager(adapter, context.resources.getInteger(R.integer.default_grid_columncount))
