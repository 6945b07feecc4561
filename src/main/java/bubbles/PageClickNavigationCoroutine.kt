package bubbles

import androidx.compose.foundation.pager.PagerState

/**
 * Moves the pager to targetPage, animating when isAfterCurrentPage is true and jumping otherwise.
 */
suspend fun PageClickNavigationCoroutine(
    isAfterCurrentPage: Boolean,
    pagerState: PagerState,
    targetPage: Int
) {

    if (isAfterCurrentPage) {
        pagerState.animateScrollToPage(targetPage)
    } else {
        pagerState.scrollToPage(targetPage)
    }
}
