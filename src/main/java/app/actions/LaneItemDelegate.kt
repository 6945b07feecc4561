/*
 * Each RichContentLaneViewData item is drawn by ShopItemRenderer, with its click routed to
 * LaneClickHandler and its impression, keyed by the lane index, routed to LaneImpressionHandler.
 */
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.windowsize.ScreenSize
import app.compose.internal.PagingItemAdapter
import app.productscreen.ShopItemRenderer
import app.richcontent.impression
import shop.ui.events.RichContentLaneViewData

/**
 * Renders a rich content lane and reports its clicks and impressions.
 */
class LaneItemDelegate(
    private val onClick: LaneClickHandler,
    private val onLaneImpression: LaneImpressionHandler
) : PagingItemAdapter<RichContentLaneViewData>(
    RichContentLaneViewData::class) {

    /**
     * Both handlers receive the same laneIndex, so a lane's click and its impression are tracked
     * under one position.
     */
    @Composable
    override fun renderItem(
        item: RichContentLaneViewData,
        laneIndex: Int,
        screenSize: ScreenSize,
        modifier: Modifier
    ) {
        ShopItemRenderer.renderItem(
            item = item,
            onClick = {
                onClick(laneIndex, item)
            },
            modifier = modifier.impression(laneIndex) {
                onLaneImpression(laneIndex, item)
            }
        )
    }
}
