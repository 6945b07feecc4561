/*
 * Shows a horizontally scrolling lane of SelroRaViewData entries, each drawn by EvlaVia. Every
 * entry reports impressions and selections to the caller along with its position. The impression
 * tracking state is provided to all entries through a composition local. The scroll position lives
 * in the LazyListState that the caller owns.
 */
package app.productscreen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.swipe.ItemRelativePosition
import selrora.SelroRaViewData
import evlavia.EvlaVia
import app.util5.ImpressionStateKey
import app.util5.rememberImpressionState
import app.util5.impression
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

@Composable
fun superShops(
    modifier: Modifier,
    superShops: List<SelroRaViewData>,
    state: LazyListState,
    onImpression: (ItemRelativePosition, SelroRaViewData) -> Unit,
    onItemSelected: (ItemRelativePosition, SelroRaViewData) -> Unit
) {
    // Provide the impression tracking state to the lane items
    CompositionLocalProvider(ImpressionStateKey provides rememberImpressionState()) {
        // The component id is tagged with fixed screen and hint strings and attached to the row
        // through testTagged.
        val componentId = ComponentId(ComponentType.CONTAINER).apply {
            screen = "dorvaRexOverview"
            hint = "selroRaLane"
        }
        LazyRow(
            modifier.testTagged(componentId),
            state = state,
            contentPadding = PaddingValues(horizontal = C7_2.a()),
            horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.medium)
        ) {
            // count equals the list size, so every index from 0 to size - 1 reads directly from
            // superShops.
            items(
                count = superShops.size,
                contentType = { index: Int ->
                    superShops[index]
                }) { idx ->

                val lane = superShops[idx]

                // The impression modifier is keyed by the entry's index, and the callback gets
                // both the position and the entry.
                EvlaVia(
                    modifier = Modifier.impression(idx) {
                        // The second coordinate is always 0 because the lane is a single row; for
                        // example, the third entry reports (2, 0). Selection uses the same
                        // position and ignores the argument EvlaVia passes to its callback.
                        onImpression(ItemRelativePosition(idx, 0), lane)
                    },
                    viewData = lane
                ) { _ ->
                    onItemSelected(ItemRelativePosition(idx, 0), lane)
                }
            }
        }
    }
}
