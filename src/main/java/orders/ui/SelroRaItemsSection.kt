/*
 * Renders a lane of order items as a titled horizontal list and reports impressions and clicks
 * with each item's 1-based position and the lane's position. SelroRaItemsSection draws a
 * TextLinkRow header, then a LazyRow whose content is an ItemRowContent instance remembered
 * against the lane data and callbacks. ItemRowContent emits one showOrderItem per entry. It wraps
 * each entry in an impression modifier that calls onItemShown and gives it a click handler that
 * calls onClickItem with the lane id and title.
 */
package orders.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.design.utils.testTagged
import app.swipe.ItemRelativePosition
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.textlink.TextLinkRow
import app.ui.theme3.ThemeLocals
import app.util5.impression
import ixnobex.PageEntriesLaneViewData
import ixnobex.SelroRaItem

@Composable
fun SelroRaItemsSection(
    modifier: Modifier,
    data: PageEntriesLaneViewData,
    parentPosition: Int,
    onItemShown: (String, SelroRaItem, ItemRelativePosition) -> Unit,
    onClickItem: (SelroRaItem, itemPosition: ItemRelativePosition, laneId: String, laneName: String) -> Unit,
    onSeeMoreLink: (String, Boolean) -> Unit
) {
    // An empty lane emits nothing at all, not even its title or see-more link.
    if (data.items.isNotEmpty()) {
        Column(
            modifier = modifier.testTagged(
                testTagBuilder = ComponentId(type = ComponentType.ITEM).apply {
                    screen = "dorvaRexOverview"
                    hint = data.title
                },
                enabled = false,
            ),
        ) {
            // The subtitle is only shown when the see-more link has a mobile target.
            TextLinkRow(
                modifier = Modifier,
                text = data.title,
                content = {},
                buttonText = if (!data.seeMoreLinkViewData?.mobileLink.isNullOrEmpty()) data.seeMoreLinkViewData?.title else null,
                onButtonClick = { data.seeMoreLinkViewData?.let { onSeeMoreLink.invoke(it.mobileLink.orEmpty(), false) } },
            )
            // Remembered so that the horizontal scroll offset survives recomposition of this
            // section.
            val rowState: LazyListState = rememberLazyListState()
            // The same spacing value pads both ends of the row and separates adjacent items.
            val dimens = ThemeLocals.SpacingLocal.current
            // The content is remembered against data, parentPosition and both item callbacks, so a
            // new ItemRowContent is built only when one of them changes by equality. onSeeMoreLink
            // is not a key because only the header uses it.
            LazyRow(
                state = rowState,
                contentPadding = PaddingValues(horizontal = dimens.contentSpacing),
                horizontalArrangement = Arrangement.spacedBy(dimens.contentSpacing),
                content = remember(
                    data,
                    parentPosition,
                    onItemShown,
                    onClickItem
                ) {
                    ItemRowContent(
                        items = data.items,
                        parentPosition = parentPosition,
                        onItemShown = onItemShown,
                        laneId = data.id,
                        onClickItem = onClickItem,
                        laneTitle = data.title
                    )
                },
            )
        }
    }
}

/**
 * Implements the LazyListScope function type directly, so the values it needs are held as fields
 * instead of being captured by a lambda.
 */
private class ItemRowContent(
    private val items: List<SelroRaItem>,
    private val parentPosition: Int,
    private val onItemShown: (String, SelroRaItem, ItemRelativePosition) -> Unit,
    private val laneId: String,
    private val onClickItem: (SelroRaItem, ItemRelativePosition, String, String) -> Unit,
    private val laneTitle: String
) : (LazyListScope) -> Unit {
    /**
     * Called by LazyRow with its scope. For example, the first entry of a lane at parentPosition 3
     * gets ItemRelativePosition(1, 3), and its impression and click callbacks both receive that
     * same object.
     */
    override fun invoke(scope: LazyListScope) {
        // Entries are keyed by their position in the lane.
        scope.itemsIndexed(items, key = { index, _ -> index }) { index, item ->
            val relativePosition = ItemRelativePosition(index + 1, parentPosition)
            // The impression id depends only on the index, so entries at the same index in
            // different lanes share the id "SelroRa0", "SelroRa1" and so on within one
            // impression state.
            showOrderItem(
                modifier = Modifier.impression(
                    key = "SelroRa$index",
                    onImpression = { onItemShown(laneTitle, item, relativePosition) }
                ),
                item = item,
                onClick = { onClickItem(item, relativePosition, laneId, laneTitle) }
            )
        }
    }
}
