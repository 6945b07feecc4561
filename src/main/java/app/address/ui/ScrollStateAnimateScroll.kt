package app.address.ui

import androidx.compose.foundation.ScrollState

/**
 * Holds the scroll state so the scroll-to-end step can run as a suspend block.
 */
class ScrollStateAnimateScroll(
    val scrollState: ScrollState
) {
    // Scrolls to the end of the content.
    suspend operator fun invoke() {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}
