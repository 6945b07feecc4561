/*
 * Graphics layer block for one pager page. It tilts the page while it is moved toward a neighbour
 * that is absent, has no collection, or belongs to another collection. In those cases it records
 * true for the page in the shared flag map. Pages moving within their own collection stay upright
 * with a centred origin and a false flag.
 */
package bubbles

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import app.bubble2.BaseBubbleViewData

class BubbleOffsetAnimator(
    private val pagerState: PagerState,
    private val index: Int,
    private val currentItem: BaseBubbleViewData,
    private val previousItem: BaseBubbleViewData?,
    private val nextItem: BaseBubbleViewData?,
    private val flags: SnapshotStateMap<Int, Boolean>,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Signed distance in pages: current page 3, fraction 0.2 and index 4 give -1 + 0.2 = -0.8.
        val pageOffset =
            (pagerState.currentPage - index) + pagerState.currentPageOffsetFraction
        when {
            // Negative offset compares against the previous page. If that page shares the
            // collection, no return happens and the second when resets the page in its else
            // branch.
            pageOffset < 0f -> {
                if (previousItem == null) {
                    flags[index] = true
                    // Rotation grows with the offset: -0.8 gives 36 degrees.
                    graphicsLayer.rotationZ = pageOffset * -45f
                    // The offset is negative inside this branch, so the pivot is the left edge,
                    // 60% down.
                    graphicsLayer.transformOrigin =
                        TransformOrigin(
                            if (pageOffset < 0f) 0f else 1f,
                            0.6f,
                        )
                    return
                }

                if (previousItem.collection == null) {
                    flags[index] = true
                    graphicsLayer.rotationZ = pageOffset * -45f
                    graphicsLayer.transformOrigin =
                        TransformOrigin(
                            if (pageOffset < 0f) 0f else 1f,
                            0.6f
                        )
                    return
                }

                if (previousItem.collection.id != currentItem.collection.id) {
                    flags[index] = true
                    graphicsLayer.rotationZ = pageOffset * -45f
                    graphicsLayer.transformOrigin =
                        TransformOrigin(
                            if (pageOffset < 0f) 0f else 1f,
                            0.6f,
                        )
                    return
                }
            }
        }

        when {
            // Positive offset runs the same checks against the next page. The pivot test is false
            // here, so the origin is the right edge, and rotation is negative: 0.5 gives -22.5
            // degrees.
            pageOffset > 0f -> {
                val nextCollection = nextItem ?: run {
                    flags[index] = true

                    graphicsLayer.rotationZ = pageOffset * -45f
                    graphicsLayer.transformOrigin =
                        TransformOrigin(
                            if (pageOffset < 0f) 0f else 1f,
                            0.6f
                        )

                    return
                }


                if (nextCollection.collection == null) {
                    flags[index] = true

                    graphicsLayer.rotationZ = pageOffset * -45f
                    graphicsLayer.transformOrigin =
                        TransformOrigin(
                            if (pageOffset < 0f) 0f else 1f,
                            0.6f
                        )
                    return
                }

                // Only a next page in the same collection clears the flag and leaves the page
                // upright.
                if (nextCollection.collection.id != currentItem.collection.id) {
                    flags[index] = true

                    graphicsLayer.rotationZ = pageOffset * -45f
                    graphicsLayer.transformOrigin =
                        TransformOrigin(
                            if (pageOffset < 0f) 0f else 1f,
                            0.6f
                        )
                } else {
                    flags[index] = false
                    graphicsLayer.rotationZ = 0f
                    graphicsLayer.transformOrigin = TransformOrigin.Center
                }
            }

            else -> {
                // A zero offset ends here untilted with the flag cleared. So does a negative
                // offset whose previous page shares the collection.
                flags[index] = false
                graphicsLayer.rotationZ = 0f
                graphicsLayer.transformOrigin = TransformOrigin.Center
            }
        }
    }
}
