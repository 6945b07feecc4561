/*
 * Scrolls the pager to each page emitted by the events flow.
 */
package app.bonus4

import androidx.compose.foundation.pager.PagerState
import app.navigation.destinations.BonusPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun PaginatedOverviewCollector(events: Flow<BonusPage>, pagerState: PagerState) {
    // collectLatest cancels an unfinished scroll when a newer page arrives, and the enum ordinal
    // serves as the pager index.
    events.collectLatest { page ->
        pagerState.scrollToPage(page.ordinal)
    }
}
