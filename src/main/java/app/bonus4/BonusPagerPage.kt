/*
 * Builds the content of one page of a two-lane bonus pager. An instance is created with the whole
 * destination state, one LazyListState per lane, the pager state and a set of callbacks, and it is
 * then invoked once per page with that page's index. The index picks a BonusPage entry, and that
 * entry picks the lane's data and scroll state. The call ends in RalleDorContent with these
 * page-specific values, and every callback is passed through.
 */
package app.bonus4

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation.destinations.BonusDestination
import app.navigation.destinations.BonusDestination.BonusPage
import app.navigation.destinations.BonusItem
import app.navigation.destinations.QuickEntry
import app.swipe.ItemRelativePosition
import app.model.basket.ProductCardViewData
import app.tracking.ScrollSection

/**
 * Renders one pager page by mapping its index to a BonusPage and choosing that lane's data and
 * scroll state; all other callbacks are forwarded unchanged to RalleDorContent.
 */
internal class BonusPagerPage(
    private val bonusState: BonusDestination,
    private val highlightedState: LazyListState,
    private val allState: LazyListState,
    private val pagerState: PagerState,
    private val onPageSelected: (BonusPage) -> Unit,
    private val onRetryHighlighted: () -> Unit,
    private val onBonusClick: (BonusItem.Card) -> Unit,
    private val onRefresh: () -> Unit,
    private val onTabSelected: (QuickEntry) -> Unit,
    private val onSearch: (String) -> Unit,
    private val onAddBonus: (ItemRelativePosition, ProductCardViewData) -> Unit,
    private val onActivate: (ItemRelativePosition, ProductCardViewData) -> Unit,
    private val onDeactivate: (ItemRelativePosition, ProductCardViewData) -> Unit,
    private val onCardTap: (ItemRelativePosition, ProductCardViewData) -> Unit,
    private val onSaveBonus: (ItemRelativePosition, BonusSummary) -> Unit,
    private val onRemoveBonus: (ItemRelativePosition, BonusSummary) -> Unit,
    private val onScrollIndex: (Int, ScrollSection.Type) -> Unit,
    private val onLoadMore: (Int, ScrollSection.Type) -> Unit,
    private val onShowDetails: (String, String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onRetryAll: () -> Unit,
    val onPageEvent: (BonusPage) -> Unit,
    val onItemEvent: (BonusItem, BonusPage) -> Unit,
    val itemContent: (Int, Any?, BonusPage) -> ItemRelativePosition,
    val headerContent: (Int, Int, Any?, BonusPage) -> ItemRelativePosition,
    val footerContent: (ItemRelativePosition, ProductCardViewData) -> Unit,
    private val changedFlags: Int,
) {
    // As an operator, the instance can be called directly as a page content function with the
    // pager scope and the page index.
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // The page index is used directly as a position in BonusPage.entries, so pager order
        // follows the enum's declaration order; an index outside the entries throws
        // IndexOutOfBoundsException.
        val laneKey = BonusPage.entries[page]
        // Both whens are exhaustive over BonusPage without an else, so adding an entry stops
        // compilation until each lane mapping gets a branch.
        val laneState = when (laneKey) {
            BonusPage.HighlightedBonus -> bonusState.highlighted
            BonusPage.AllBonus -> bonusState.all
        }

        // Each lane has its own LazyListState held outside this call, so every lane keeps a
        // separate scroll position.
        val listState = when (laneKey) {
            BonusPage.HighlightedBonus -> highlightedState
            BonusPage.AllBonus -> allState
        }

        // Only the page equal to pagerState.currentPage is treated as selected, so at most one
        // page reports isSelected at a time.
        val isPageVisible = pagerState.currentPage == page

        // Binds laneKey into a no-argument callback and reuses it while onPageEvent and laneKey
        // stay the same, so RalleDorContent gets a stable lambda across recompositions.
        val localOnItemEvent = remember(onPageEvent, laneKey){
            {
                onPageEvent(laneKey)
            }
        }

        // Here onPageEvent receives the lane-bound wrapper, while onItemEvent and the other
        // callbacks are passed unchanged and take the page from whoever calls them.
        RalleDorContent(
            page = laneKey,
            isSelected = isPageVisible,
            onPageSelected = onPageSelected,
            state = bonusState,
            laneState = laneState,
            listState = listState,
            onRetryHighlighted = onRetryHighlighted,
            onBonusClick = onBonusClick,
            onRefresh = onRefresh,
            onTabSelected = onTabSelected,
            onSearch = onSearch,
            onAddBonus = onAddBonus,
            onActivate = onActivate,
            onDeactivate = onDeactivate,
            onCardTap = onCardTap,
            onSaveBonus = onSaveBonus,
            onRemoveBonus = onRemoveBonus,
            onScrollIndex = onScrollIndex,
            onLoadMore = onLoadMore,
            onShowDetails = onShowDetails,
            onDismiss = onDismiss,
            onRetryAll = onRetryAll,
            onPageEvent = localOnItemEvent,
            onItemEvent = onItemEvent,
            itemContent = itemContent,
            headerContent = headerContent,
            footerContent = footerContent,
            changedFlags = changedFlags,
        )
    }
}
