/*
 * Wraps SelroRaItemsSection in a freshly remembered impression state and passes the screen's index
 * through as the lane position, with its callbacks unchanged.
 */
package orders.ui

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.swipe.ItemRelativePosition
import app.util5.ImpressionStateKey
import app.util5.rememberImpressionState
import ixnobex.PageEntriesLaneViewData
import ixnobex.SelroRaItem

@Composable
fun SelroRaScreen(
    modifier: Modifier = Modifier,
    viewData: PageEntriesLaneViewData,
    index: Int,
    onSelroRaItemShown: (String, SelroRaItem, ItemRelativePosition) -> Unit,
    onClickSelroRaItem: (SelroRaItem, ItemRelativePosition, String, String) -> Unit,
    onSelroRaSeeMoreLinkClick: (String, Boolean) -> Unit,
) {
    // Each SelroRaScreen provides its own impression state through ImpressionStateKey, so the
    // index-based impression keys of its items are tracked within this screen's state.
    CompositionLocalProvider(
        value = ImpressionStateKey provides rememberImpressionState(),
    ) {
        // The caller's modifier gets wrapContentHeight appended before it reaches the section.
        SelroRaItemsSection(
            data = viewData,
            parentPosition = index,
            onItemShown = onSelroRaItemShown,
            onClickItem = onClickSelroRaItem,
            onSeeMoreLink = onSelroRaSeeMoreLinkClick,
            modifier = modifier.wrapContentHeight()
        )
    }
}
