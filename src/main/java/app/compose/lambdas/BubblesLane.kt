/*
 * Lays out a lane's bubbles in a horizontally scrolling row, reports scroll offset changes through
 * onScrolled, and hands scrolling to the selected bubble to BubblesLaneScrollEffect. The row's
 * measured width is kept in laneWidth, which keys that effect together with scrollToPosition, so
 * the effect runs again once layout has measured the row. The effect does nothing while the lane's
 * scrollTimestamp equals lastScrolledPosition, and reports that timestamp through onDataScrolled
 * after animating.
 */
package app.compose.lambdas

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.promo.StoryBubble
import app.home.bubbles.promoCard
import app.home.lanes.BubbleViewData
import app.home.lanes.BubblesLaneViewData
import app.ui.dimensions.toPxInt
import app.ui.visibility.trackVisibility

/**
 * Applied after horizontalScroll, so this padding sits at both ends of the scrolled content and
 * scrolls with the bubbles.
 */
private val BubbleSpacing = 10.dp

/**
 * Renders one bubble per entry in a horizontally scrollable row, picking the rectangular
 * story bubble or the round promo card based on the lane's design flag. Clicking a bubble
 * fires [onClick] with the lane and the bubble; the lane scrolls to its selected bubble
 * whenever its scroll position differs from [lastScrolledPosition].
 */
@Composable
fun BubblesLane(
    modifier: Modifier,
    bubblesLane: BubblesLaneViewData,
    onClick: (BubblesLaneViewData, BubbleViewData) -> Unit,
    onScrolled: (Int) -> Unit,
    onDataScrolled: (Long) -> Unit,
    initialScrollOffset: Int,
    lastScrolledPosition: Long,
    onBubbleLaneShown: (BubblesLaneViewData) -> Unit,
) {
    // Pixel size of one bubble, used both for the cover image size and in the scroll target.
    val bubbleSize = dimensionResource(id = 2131165380).toPxInt()
    val bubbleGap = 12.dp.toPxInt()
    // The initial offset is applied only when the state is first created, so later changes to
    // initialScrollOffset do not move the row.
    val scrollState = rememberScrollState(initialScrollOffset)
    // Stays 0 until the first layout pass reports the row's width.
    val laneWidth = remember { mutableIntStateOf(0) }
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.value }.collect { onScrolled(it) }
    }
    // Example: bubbleSize 200, bubbleGap 36, scrollToPosition 3 and laneWidth 600 give 236 * 3 -
    // 600 + 118 = 226 pixels.
    LaunchedEffect(bubblesLane.scrollToPosition, laneWidth.intValue) {
        BubblesLaneScrollEffect(
            bubblesLane,
            lastScrolledPosition,
            bubbleSize,
            bubbleGap,
            scrollState,
            onDataScrolled,
            laneWidth
        ).invoke(this)
    }
    Row(
        modifier = modifier
            .trackVisibility(bubblesLane) { onBubbleLaneShown(bubblesLane) }
            .horizontalScroll(scrollState)
            .padding(horizontal = BubbleSpacing)
            .onSizeChanged { laneWidth.intValue = it.width }
    ) {
        for (bubble in bubblesLane.bubbles) {
            // The flag is read for each bubble but comes from the lane, so every bubble in one
            // lane uses the same design.
            val showRectangular = bubblesLane.showRectangularBubblesDesign
            if (showRectangular) {
                StoryBubble(
                    title = bubble.title,
                    titleColor = colorResource(bubble.titleColor),
                    image = bubble.coverImage(bubbleSize, bubbleSize),
                    bubbleType = bubble.bubbleType
                ) {
                    onClick(bubblesLane, bubble)
                }
            } else {
                promoCard(
                    title = bubble.title,
                    titleColor = colorResource(bubble.titleColor),
                    image = bubble.coverImage(bubbleSize, bubbleSize),
                    bubbleType = bubble.bubbleType
                ) {
                    onClick(bubblesLane, bubble)
                }
            }
        }
    }
}
