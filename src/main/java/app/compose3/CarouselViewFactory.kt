/*
 * Builds the carousel's RecyclerView when Compose invokes it with a Context. It attaches the given
 * layout manager and an adapter with one delegate that forwards item clicks to onItemClicked. It
 * then adds the spacing decoration and a snap helper, binds impression tracking with
 * ImpressionKeyMapper as the key function, and loads the lane's items into the adapter.
 */
package app.compose3

import com.eldevex.albertheijn.R

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.swipe.ItemRelativePosition
import app.ui.listitems.AdapterDelegateList
import ixnobex.PageEntriesLaneViewData
import ixnobex.SelroRaItem
import nl.ah.appie.feature.component.marketingcarousel.view.adapter.MarketingCarouselAdapterDelegate
import widgets.ResourceDimens

internal class CarouselViewFactory(
    private val layoutManager: LinearLayoutManager,
    private val marketingData: PageEntriesLaneViewData,
    private val onItemImpression: (ItemRelativePosition, SelroRaItem) -> Unit,
    private val onItemClicked: (SelroRaItem, ItemRelativePosition) -> Unit,
    private val spacing: Float
) : (Context) -> RecyclerView {
    override fun invoke(context: Context): RecyclerView {
        val delegateAdapter: AdapterDelegateList
        val recyclerView =
            RecyclerView(context).apply {
                this.layoutManager = this@CarouselViewFactory.layoutManager
                isNestedScrollingEnabled = true
                delegateAdapter =
                    AdapterDelegateList(
                        listOf(
                            MarketingCarouselAdapterDelegate(
                                onMarketingCarouselItemClicked = onItemClicked
                            )
                        )
                    )
                adapter = delegateAdapter

                // The first item's left inset is spacing.toInt(), which truncates, so 40.8f px
                // becomes 40. The Rect gives every item margin_xl on its right and zero on the
                // other sides; the decoration itself drops the right margin on the last item.
                addItemDecoration(
                    CarouselItemDecoration(
                        spacing.toInt(),
                        Rect(0, 0, ResourceDimens.getDimensionPixelSize(context, R.dimen.margin_xl), 0)
                    )
                )
                setHasFixedSize(true)
                // The snap helper makes a fling settle with one item centred in the view.
                LinearSnapHelper().attachToRecyclerView(this)
            }

        val keyMapper = ImpressionKeyMapper()
        // A null position from the tracker falls back to ItemRelativePosition(0). The cast throws
        // if a tracked item is not a SelroRaItem. The adapter's items are assigned only after this
        // binding.
        delegateAdapter.bindImpressionTracking(
            recyclerView,
            { position, item -> onItemImpression(position ?: ItemRelativePosition(0), item as SelroRaItem) },
            { index, item -> keyMapper(index, item) },
        )

        (recyclerView.adapter as? AdapterDelegateList)?.items = marketingData.items
        return recyclerView
    }
}
