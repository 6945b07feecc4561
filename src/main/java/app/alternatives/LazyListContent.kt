/*
 * Builds the LazyColumn content as a function object. Invoking it with a LazyListScope adds one
 * sticky header, then one item per AlternativeRow. Title rows become TitleDescription items with
 * text resolved from the resources. Product rows become ProductItem items that receive the row
 * index and the three callbacks. Because it is a class holding values rather than an inline
 * lambda, an instance can be kept by remember and passed straight in as the content.
 */
package app.alternatives

import android.content.res.Resources
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import app.cooking.AlternativeRow
import app.cooking.ProductRow
import app.cooking.TitleRow
import app.listing.ListItem as Shoppable
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import app.ui.theme3.LocalSpacings
import app.alternatives.TitleDescription as AlternativeTitle
import app.alternatives.ProductItem as AlternativeProduct

internal class LazyListContent(
    private val ingredients: List<AlternativeRow>,
    private val resources: Resources,
    private val productClickListener: (ItemRelativePosition, ProductCardViewData) -> Unit,
    private val productImpressionListener: (ItemRelativePosition, ProductCardViewData) -> Unit,
    private val chooseProductListener: (Shoppable, Int) -> Unit
) : (LazyListScope) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        // The header has no key or content type, and it reuses StickyHeaderHolder's shared lambda.
        // stickyHeader needs the opt-in above.
        lazyListScope.stickyHeader(
            key = null,
            contentType = null,
            content = StickyHeaderHolder.stickyHeaderLambda
        )

        val list = ingredients

        // Items have no keys, so they are identified by position. The index is taken over the
        // whole list, titles included: for [title, product, product], the products get 1 and 2.
        // Only a title at index 0 gets the small top padding, so a list that starts with a product
        // has no title with it.
        lazyListScope.itemsIndexed(list) { index, item ->
            when (item) {
                is TitleRow -> {
                    // The first title sits closer to the sticky header than the following ones
                    val topPadding = if (index == 0) {
                        LocalSpacings.current.small
                    } else {
                        LocalSpacings.current.large
                    }
                    AlternativeTitle(
                        Modifier.padding(top = topPadding),
                        item.title.resolve(resources),
                        item.description.resolve(resources)
                    )
                }

                is ProductRow -> AlternativeProduct(
                    item.product,
                    index,
                    productClickListener,
                    productImpressionListener,
                    chooseProductListener
                )
            }
        }
    }
}
