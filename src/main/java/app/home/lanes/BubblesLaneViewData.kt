package app.home.lanes

/**
 * @param [scrollToPosition] position the lane scrolls to
 * @param [scrollTimestamp] time of the scroll request, so a repeated request for the same [scrollToPosition] can be told apart
 * @param [showRectangularBubblesDesign] switches between the old and the rectangular design for bubbles
 */
data class BubblesLaneViewData(val bubbles: List<BubbleCollectionViewData>, val scrollToPosition: Int, val scrollTimestamp: Long, val showRectangularBubblesDesign: Boolean) : LaneViewData
