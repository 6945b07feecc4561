/*
 * A function object that, when invoked with a `LazyListScope`, adds one item per product of a
 * successful taxonomy section. It passes the section's size values and minimum title height to
 * `addItems` and draws each entry with `ProductItemContent`, which forwards taps to `onItemClick`.
 */
package app.productscreen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import app.productscreen.ProductItemContent
import taxonomyproducts.TaxonomyProduct
import taxonomyviewmodel.TaxonomyItem
import uicomponents.addItems

/**
 * LazyColumn content listing the products of a taxonomy section.
 */
internal class TaxonomyLazyListContent(
    private val taxonomySection: TaxonomyItem.Success,
    private val dimensions: Pair<Dp, Dp>,
    private val emptyProductTitleHeight: Int,
    private val onItemClick: (TaxonomyProduct) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        val products = taxonomySection.taxonomies
        // `Dp.value` is the plain number of dp with no pixel conversion, so 160.dp becomes 160f.
        val productItemWidth = dimensions.first.value
        val productItemHeight = dimensions.second.value

        // Each item is drawn through `ProductItemContent`, using the modifier supplied by
        // `addItems`.
        lazyColumn.addItems(
            items = products,
            minItemTitleHeight = emptyProductTitleHeight,
            leftPadding = productItemHeight,
            rightPadding = productItemWidth,
        ) { modifier, product ->
            ProductItemContent(product, modifier, onItemClick)
        }
    }
}
