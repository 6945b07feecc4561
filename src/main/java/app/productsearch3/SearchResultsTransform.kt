package app.productsearch3

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.model.basket.ProductCardViewData
import shop.viewdata.ObvaBexViewData
import shop.viewdata.ViewData
import shopping.intent.state.GarleTroState
import java.util.LinkedList

/** Inserts the pending advertisements into the search results list */
class SearchResultsTransform(
    private val mode: Int,
    private val gridColumnCount: Int,
    private val pendingAds: List<GarleTroState>,
) : (List<Any>) -> List<Any> {
    /**
     * Rebuilds the list on every call: old ads are dropped and at most two of pendingAds are
     * placed again, so repeated calls don't stack ads.
     */
    override fun invoke(list: List<Any>): List<Any> {
        val queue = LinkedList(pendingAds)

        // Filters out GarleTroState items from the raw list
        val rawItems = list.filterNot { it is GarleTroState }.toMutableList()
        // This is the same list object as rawItems, so adds through either name show in both.
        val mutableList: MutableList<Any> = rawItems

        when (mode) {
            0 -> {
                val titleSpec = ResourceString(R.string.poc2024_ads_and_search_results)
                // The title goes right after the first App item, or at index 1 when there is none;
                // the ads follow it at insertIndex + 2 and + 3. Each position is capped at the list end.
                val insertIndex = findIndex<Any>(mutableList) { it is App }?.toInt() ?: 0

                if (queue.isEmpty()) {
                    // No ads left: remove the title
                    mutableList.removeIf { it == titleSpec }
                } else {
                    // Ads available: insert the title
                    if (!mutableList.contains(titleSpec)) {
                        mutableList.add(minOf(insertIndex + 1, mutableList.size), titleSpec)
                    }
                    // Ads start one slot after the title, e.g. App at 4 puts the title at 5 and
                    // the ads at 6 and 7.
                    var offset = 2

                    queue.poll()?.let { ad ->
                        rawItems.add(minOf(insertIndex + offset++, rawItems.size), ad)
                    }

                    queue.poll()?.let { ad ->
                        rawItems.add(minOf(insertIndex + offset, rawItems.size), ad)
                    }
                }
            }
            else -> {
                // The index is recomputed after the first ad is placed, because the list now holds
                // an ad and the calculator uses a later row then.
                val insertIndex1 = AdPositionCalculator.calculateInsertIndex(gridColumnCount, rawItems)
                queue.poll()?.let { ad ->
                    rawItems.add(insertIndex1.toInt(), ad)
                }
                val insertIndex2 = AdPositionCalculator.calculateInsertIndex(gridColumnCount, rawItems)
                queue.poll()?.let { ad ->
                    rawItems.add(insertIndex2.toInt(), ad)
                }
            }
        }

        // An empty list and a list without ViewData both go through substitutions; only a list
        // holding ViewData is returned unchanged.
        return if (!rawItems.isEmpty()) {
            // If it contains ViewData, return the list as is
            val containsViewData = rawItems.any {
                it is ViewData<*>
            }
            if (containsViewData) mutableList else {
                substitutions(
                    rawItems, gridColumnCount, listOf(
                        ProductCardViewData::class,
                        ObvaBexViewData::class
                    )
                )
            }
        } else {
            substitutions(
                rawItems, gridColumnCount,
                listOf(ProductCardViewData::class, ObvaBexViewData::class)
            )
        }
    }
}
