/*
 * Lane data for a row of bubbles, with a scroll position, a timestamp, the icon collection and a
 * flag for the rectangular design.
 */
package app.menu.state

import app.model.Bubble
import app.model.BubbleCollection

data class BubblesLaneDataModel(
    val bubbles: List<Bubble>,
    val scrollToPosition: Int,
    val scrollTimestamp: Long,
    val bubbleIconType: BubbleCollection,
    val showRectangularBubblesDesign: Boolean,
) : LaneDataModel
