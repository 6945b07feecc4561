/*
 * Builds the lazy-grid content of a two-tab screen: a tab row for Scratched and Redeemed, then the
 * items of the tab chosen by the UI state. Instances are handed over as a grid-content function,
 * and invoke adds the items top to bottom in the order they are called. Each tab has its own
 * paging state, its own retry and render callbacks and its own adapter. Both tabs share the footer
 * callback and the selected index.
 */
package campaign.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.paging.PagingResult
import app.compose.internal.PagingItemAdapter
import app.label.text.ResourceString as ResourceText
import app.offers.view.OfferItemAdapterDelegate
import app.offers.view.RedeemedTabHeader
import app.offers.view.ScratchHintItem
import app.offers.view.ScratchedTabHeader
import app.offers.view.messageItem
import app.offers.view.OfferItemViewData
import app.offers.view.render as pagedOfferItems
import app.offers.view.startScratchingFooter
import app.scratching.CardStatus
import app.stamps.ui.IssuerTabRow
import app.windowsize.ScreenSize
import belvatra.ContentState
import kotlin.collections.listOf

class CampaignLayout(
    private val tab: CardStatus,
    private val paddingValues: PaddingValues,
    private val uiState: ContentState.Result,
    private val screenSize: ScreenSize,
    private val selectedIndex: Int,
    layoutProvider: OfferItemAdapterDelegate,
    private val onPaginationRetry: Function0<Unit>,
    private val onItemRendered: Function1<OfferItemViewData, Unit>,
    private val onStartScratching: Function0<Unit>,
    fallbackLayoutProvider: OfferItemAdapterDelegate,
    private val onFallbackPaginationRetry: Function0<Unit>,
    private val onFallbackItemRendered: Function1<OfferItemViewData, Unit>,
    private val onTabChanged: Function1<CardStatus, Unit>
) : Function2<LazyGridScope, PaddingValues, Unit> {

    /**
     * Both delegates are kept as PagingItemAdapter<*> and cast back to OfferItemAdapterDelegate
     * when rendering; the cast holds because the stored object is the one passed in.
     */
    private val layoutProvider: PagingItemAdapter<*> = layoutProvider
    private val fallbackLayoutProvider: PagingItemAdapter<*> = fallbackLayoutProvider

    /**
     * Item padding comes from the constructor's paddingValues, and the contentPadding argument is
     * not read.
     */
    override fun invoke(gridScope: LazyGridScope, contentPadding: PaddingValues) {
        // Tab order is fixed: Scratched first, Redeemed second.
        val statuses = listOf(CardStatus.Scratched, CardStatus.Redeemed)
        // The tab row reports a TabItemData, and casting it back to CardStatus holds because only
        // CardStatus values are passed as items.
        val onTabChangedFunction: (app.tabs3.TabItemData) -> Unit = { onTabChanged(it as CardStatus) }
        // The highlighted tab comes from tab, while the content below is chosen by
        // uiState.selectedTab.
        gridScope.IssuerTabRow(statuses, tab, paddingValues, onTabChangedFunction, null)

        when (uiState.selectedTab) {
            CardStatus.Scratched -> {
                val viewData = uiState.scratchedTabContentViewData
                gridScope.item(span = { GridItemSpan(maxLineSpan) }) {
                    ScratchedTabHeader()
                }
                // The hint appears only when the list is empty and the banner flag is set; an
                // error state never shows it.
                if (viewData.pagingState is PagingResult.EmptyResult && viewData.showPendingOrderBanner) {
                    gridScope.item(span = { GridItemSpan(maxLineSpan) }) {
                        ScratchHintItem(paddingValues)
                    }
                }
                val offers = viewData.pagingState
                // An empty result or an error adds a full message item above the paged items.
                if (offers is PagingResult.EmptyResult || offers is PagingResult.NonDataState.Error<*>) {
                    gridScope.messageItem(ResourceText(2131952615, null), paddingValues)
                }
                gridScope.pagedOfferItems(
                    viewData.pagingState,
                    onPaginationRetry,
                    onItemRendered,
                    layoutProvider as OfferItemAdapterDelegate,
                    screenSize,
                    ResourceText(2131952568, null)
                )
                // The footer receives the number of loaded offers, and a state without data counts
                // as 0; three loaded offers give 3.
                val size = offers.dataOrNull?.data?.size ?: 0
                gridScope.startScratchingFooter(viewData.infoCardViewData, screenSize, selectedIndex, size, onStartScratching)
            }

            // Mirrors the Scratched branch without the hint item, using the fallback adapter and
            // callbacks.
            CardStatus.Redeemed -> {
                val viewData = uiState.redeemedTabContentViewData
                gridScope.item(span = { GridItemSpan(maxLineSpan) }) {
                    RedeemedTabHeader()
                }
                val offers = viewData.pagingState
                if (offers is PagingResult.EmptyResult || offers is PagingResult.NonDataState.Error<*>) {
                    gridScope.messageItem(ResourceText(2131952605, null), paddingValues)
                }
                gridScope.pagedOfferItems(
                    viewData.pagingState,
                    onFallbackPaginationRetry,
                    onFallbackItemRendered,
                    fallbackLayoutProvider as OfferItemAdapterDelegate,
                    screenSize,
                    ResourceText(2131952567, null)
                )
                val size = viewData.pagingState.dataOrNull?.data?.size ?: 0
                gridScope.startScratchingFooter(viewData.infoCardViewData, screenSize, selectedIndex, size, onStartScratching)
            }
        }
    }
}
