/*
 * Wraps one article lane and its handlers so the lane can be drawn as a lazy grid item through
 * ArticleContent.
 */
package app.feed.content

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.quatevel.ui.CloseAction
import app.compose.lambda.OrderActionAdapter
import app.brand.ui.BillywigVideoHandler
import app.brand.ui.BrandPageUrlClickReference
import app.brand.ui.DocumentLinkHandler
import app.brand.ui.ItemSelectionHandler
import article.ArticleContent
import ixnobex.ArticleLaneViewData

/**
 * Holds the lane data and the callbacks that are passed unchanged to ArticleContent. Only the
 * play-button and secondary-button slots get local no-op handlers instead of injected ones.
 */
internal class LaneComposable(
        private val lane: ArticleLaneViewData,
        private val onBannerClick: DocumentLinkHandler,
        private val onSubtitleClick: BrandPageUrlClickReference,
        private val onLinkClick: BillywigVideoHandler,
        private val onTitleClick: OrderActionAdapter,
        private val onClose: CloseAction,
        private val onAnalytics: ItemSelectionHandler
) {

    @Composable
    fun LazyGridItemScope.Content() {
        ArticleContent(
                lane = lane,
                onBannerClick = onBannerClick,
                onSubtitleClick = onSubtitleClick,
                onTitlePlayButtonClick = remember { UnusedVarsCallback() },
                onSecondaryButtonClick = remember { UnusedItemCallback() },
                onLinkClick = onLinkClick,
                onTitleClick = onTitleClick,
                onClose = onClose,
                onAnalytics = onAnalytics
        )
    }
}
