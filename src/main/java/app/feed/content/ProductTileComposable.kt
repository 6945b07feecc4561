/*
 * Draws a brand header as a grid item through MarketingHeader, with an impression modifier tied to
 * the item's index.
 */
package app.feed.content

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.generated.MarketingHeader
import app.util5.impression
import ixnobex.BrandHeaderViewData
import ixnobex.ZalbeBexViewDataComponent
import kotlin.Unit

internal class ProductTileComposable(
        private val index: Int,
        private val product: BrandHeaderViewData,
        private val onClick: (ZalbeBexViewDataComponent, Int) -> Unit
) {

    @Composable
    fun LazyGridItemScope.Content() {
        MarketingHeader(
                Modifier.impression(index) { onClick(product, index) },
                product
        )
    }
}
