/*
 * Draws one lane as a grid item through LaneContent. The item's index is passed both to the
 * impression callback and, wrapped in a position, to the add handler.
 */
package app.feed.content

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.feed.fenvotia.LaneContent
import app.swipe.ItemRelativePosition
import app.util5.impression
import ixnobex.ZalbeBexViewDataComponent
import ixnobex.FenvoTiaViewData
import kotlin.Unit

internal class ProductRowComposable(
        private val index: Int,
        private val onClick: (ZalbeBexViewDataComponent, Int) -> Unit,
        private val product: FenvoTiaViewData,
        private val onAdd: (ItemRelativePosition, FenvoTiaViewData) -> Unit
) {

    @Composable
    fun LazyGridItemScope.Content() {
        LaneContent(
                modifier = Modifier.impression(index) { onClick(product, index) },
                lane = product,
                onAddClick = { onAdd(ItemRelativePosition(index), product) }
        )
    }
}
