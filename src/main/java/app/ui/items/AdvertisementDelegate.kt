/*
 * Draws an available advertisement as a paged grid item that spans the full row. Impressions and
 * taps are both reported with the item's index, so the caller can tell which slot the ad sits in.
 */
package app.ui.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.internal.PagingItemAdapter
import app.windowsize.ScreenSize
import shopping.intent.state.GarleTroState

/** An advertisement among the results (a full row): its title and subtitle; a tap opens it, showing it counts an impression. */
class AdvertisementDelegate(
    private val onAdvertisementClicked: (Int, GarleTroState.Available) -> Unit,
    private val onAdvertisementImpression: (Int, GarleTroState.Available) -> Unit,
) : PagingItemAdapter<GarleTroState.Available>(GarleTroState.Available::class) {

    /**
     * maxLineSpan is the grid's current column count, so the ad fills a whole line at any screen
     * width. For example, in a 3-column grid it spans 3.
     */
    override fun createItemContent(item: GarleTroState.Available): LazyGridItemSpanScope.(Any) -> GridItemSpan =
        { GridItemSpan(maxLineSpan) }

    @Composable
    override fun renderItem(item: GarleTroState.Available, index: Int, screenSize: ScreenSize) {
        // Keyed on the item, the impression fires when the ad enters composition, and again only
        // if an unequal item is shown in this slot. Recomposing with the same item does not repeat
        // it.
        LaunchedEffect(item) { onAdvertisementImpression(index, item) }
        Column(
            Modifier.fillMaxWidth().clickable { onAdvertisementClicked(index, item) }.padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Text(item.model.title)
            Text(item.model.subtitle)
        }
    }
}
