/*
 * Fills a lazy list with one entry per element of products. Each entry draws the item content and
 * then the badge content, and the elements themselves are never read.
 */
package app.campaign5

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable

class ProductRowContent(
    private val products: List<*>,
    private val itemContent: @Composable () -> Unit,
    private val badgeContent: @Composable () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(
        lazyListScope: LazyListScope
    ) = with(lazyListScope) {
        itemsIndexed(
            items = products,
            key = { index, _ -> index },
        ) { _, _ ->
            itemContent()
            badgeContent()
        }
    }
}
