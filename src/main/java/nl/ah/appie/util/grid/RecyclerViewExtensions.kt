/*
 * Provides extension helpers that configure a RecyclerView fluently; most return the same view, so
 * calls chain, for example setupGrid(adapter).applyDividers(addBackground = true). Each layout
 * helper goes through setLayoutAndAdapter, which sets the layout manager, tags SourceFileAdapter
 * instances with a caller's file name and then attaches the adapter. applyDividers needs a linear
 * layout manager, so it must run after a layout helper. removeDividers strips the background and
 * divider decorations that applyDividers adds.
 */
package nl.ah.appie.util.grid

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.eldevex.albertheijn.R
import grid.Dividers
import grid.GridSpanSizeLookup
import nl.ah.appie.util.views.MaxWidthLinearLayoutManager
import recycler.BackgroundDecoration
import recycler.DividerDecoration
import recycler.SourceFileAdapter

/**
 * The cast throws if the item animator has been set to null or to one that is not a
 * SimpleItemAnimator. Turning off change animations stops the cross-fade when an item is rebound
 * with changed content.
 */
fun RecyclerView.disableChangeAnimations(): RecyclerView = this.also {
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}

/**
 * With removeAndRecycleExistingViews set to true, the current adapter's views are removed and
 * recycled rather than kept for the next adapter.
 */
fun RecyclerView.clearAdapter() = swapAdapter(null, true)

fun RecyclerView.setupGrid(
    adapter: Adapter<*>,
    spanCount: Int = context.resources.getInteger(R.integer.default_grid_columncount)
): RecyclerView {
    val gridLayoutManager = object : GridLayoutManager(context, spanCount) {
        // Returning false means the grid never runs predictive item animations.
        override fun supportsPredictiveItemAnimations(): Boolean = false
    }
    // The lookup gets the same spanCount as the layout manager, so span sizes are computed against
    // the same column count the grid lays out.
    gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(context, adapter, spanCount).lookup
    return setLayoutAndAdapter(
        adapter = adapter,
        layoutManager = gridLayoutManager
    )
}

fun RecyclerView.setLinearAdapter(
    adapter: Adapter<*>,
    orientation: Int = RecyclerView.VERTICAL
): RecyclerView {

    return setLayoutAndAdapter(
        adapter = adapter,
        layoutManager = LinearLayoutManager(context, orientation, false))
}

fun RecyclerView.setMaxWidthLinearAdapter(adapter: Adapter<*>): RecyclerView {
    return setLayoutAndAdapter(
        adapter = adapter,
        layoutManager = MaxWidthLinearLayoutManager(context))
}

fun RecyclerView.setLayoutAndAdapter(
    adapter: Adapter<*>,
    layoutManager: LayoutManager
): RecyclerView {
    this.layoutManager = layoutManager
    (adapter as? SourceFileAdapter)?.apply {
        // Index 4 picks a frame a fixed number of calls above getStackTrace. The recorded file
        // therefore depends on how many functions sit between the caller and this one, so adding
        // or removing a wrapper changes which name is stored. fileName can be null for frames
        // without source information.
        sourceFile = Thread.currentThread().stackTrace[4].fileName
    }
    this.adapter = adapter
    return this
}

fun RecyclerView.applyDividers(
    addBackground: Boolean = false,
    dividers: Dividers = Dividers.NONE,
    showEdges: Boolean = true
): RecyclerView {
    val layoutManagerIsLinear = layoutManager is LinearLayoutManager
    // A null layout manager also fails this test, and check then throws IllegalStateException with
    // this message. GridLayoutManager passes because it extends LinearLayoutManager.
    check(layoutManagerIsLinear) { "LayoutManager must be instance of LinearLayoutManager." }

    // Decorations are appended on every call, so calling applyDividers twice stacks duplicate
    // backgrounds and dividers; call removeDividers first to reapply.
    if (addBackground) {
        addItemDecoration(
            BackgroundDecoration(context, R.color.blueberry_background_primary)
        )
    }

    when (dividers) {
        // Uses the same drawables as BETWEEN_ALL, but with an inset of 0.
        Dividers.BETWEEN_VERTICAL_ONLY_NO_INSET -> {
            addItemDecoration(
                DividerDecoration(
                    context,
                    R.drawable.divider_horizontal,
                    R.drawable.divider_vertical,
                    inset = 0,
                    topEdge = showEdges
                )
            )
        }
        // Here showEdges goes in as the fourth positional argument rather than as the named
        // topEdge, and inset keeps the decoration's default.
        Dividers.BETWEEN_VERTICAL_ONLY -> {
            addItemDecoration(
                DividerDecoration(
                    context,
                    R.drawable.divider_horizontal,
                    R.drawable.divider_vertical,
                    showEdges
                )
            )
        }
        // inset receives the resource id R.dimen.spacing_3x itself, not a pixel size resolved from
        // it.
        Dividers.BETWEEN_ALL -> {
            addItemDecoration(
                DividerDecoration(
                    context,
                    R.drawable.divider_horizontal,
                    R.drawable.divider_vertical,
                    inset = R.dimen.spacing_3x,
                    topEdge = showEdges
                )
            )
        }
        Dividers.NONE -> Unit
    }
    return this
}

fun RecyclerView.applyResponsiveDividers(): RecyclerView {
    // Phone-sized devices get BETWEEN_VERTICAL_ONLY and all others get BETWEEN_ALL, each with no
    // background and with edges shown.
    return if (resources.getBoolean(R.bool.device_is_phone_sized)) {
        applyDividers(dividers = Dividers.BETWEEN_VERTICAL_ONLY)
    } else {
        applyDividers(dividers = Dividers.BETWEEN_ALL)
    }
}

fun RecyclerView.removeDividers() {
    // Walks from the last index down, so removing a decoration does not shift the indices still to
    // visit. Decorations of any other type stay in place.
    var index = itemDecorationCount - 1
    while (index >= 0) {
        val itemDecoration = getItemDecorationAt(index)
        if (itemDecoration is BackgroundDecoration || itemDecoration is DividerDecoration) {
            removeItemDecoration(itemDecoration)
        }
        index--
    }
}

fun RecyclerView.hideKeyboardOnScroll(): RecyclerView = this.also {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Fires when a touch drag starts, not when the list settles after a fling or a
            // programmatic scroll.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // If the service is unavailable, the safe cast yields null and the listener
                // returns without hiding anything.
                val inputMethodManager = recyclerView.context.applicationContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
                inputMethodManager.hideSoftInputFromWindow(recyclerView.windowToken, 0)
            }
        }
    })
}
