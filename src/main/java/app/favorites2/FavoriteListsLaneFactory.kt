/*
 * Builds the RecyclerView behind the favourites carousel when AndroidView first asks for a view.
 * It sets a horizontal linear layout, a single adapter delegate for favourite lists, spacing
 * through an item decoration, and impression tracking. It then fills the adapter with the initial
 * items. onItemClick is handed to the delegate and also carries impression events.
 */
package app.favorites2

import com.eldevex.albertheijn.R

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.ah.appie.home.presentation.home.favorites.FavoriteListAdapterDelegate
import app.ui.listitems.AdapterDelegateList
import widgets.ResourceDimens
import app.swipe.ItemRelativePosition
import app.home2.FavoriteEvent
import favorites2.FavoriteListOverviewViewData
import app.compose3.CarouselItemDecoration
import kotlin.collections.listOf

class FavoriteListsLaneFactory(
    private val viewData: FavoriteListsLaneViewData,
    private val onItemClick: (FavoriteEvent) -> Unit,
    private val itemSpacing: Float,
) : (Context) -> RecyclerView {

    override fun invoke(context: Context): RecyclerView {

        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setNestedScrollingEnabled(true)
        }

        val delegates = listOf(
            FavoriteListAdapterDelegate(onItemClick)
        )

        val adapter = AdapterDelegateList(delegates)
        recyclerView.adapter = adapter

        // Only the right edge gets extra space, the item_margin_m dimension in pixels; left, top
        // and bottom are 0.
        val padding = Rect(0, 0, ResourceDimens.getDimensionPixelSize(context, R.dimen.item_margin_m), 0)
        // toInt() truncates the spacing, so 12.7 px becomes 12.
        recyclerView.addItemDecoration(CarouselItemDecoration(itemSpacing.toInt(), padding))

        // Tells RecyclerView that adapter changes don't alter its own size, so item updates need
        // not relayout the parent.
        recyclerView.setHasFixedSize(true)

        val onImpression = FavoriteImpressionListener(onItemClick)
        // A null position is sent as ItemRelativePosition(0). The cast relies on the items coming
        // from FavoriteListsLaneViewData. The last lambda maps index i to ItemRelativePosition(i,
        // i).
        adapter.bindImpressionTracking(
            recyclerView,
            { position, item -> onImpression(position ?: ItemRelativePosition(0), item as FavoriteListOverviewViewData) },
            { index, _ -> ItemRelativePosition(index, index) },
        )

        (recyclerView.adapter as? AdapterDelegateList)?.items = viewData.items

        return recyclerView
    }
}
