package app.richcontent

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.cart.ui.ProductCarouselDelegate
import ixnobex.RichContentDetailViewData
import androidx.compose.ui.platform.UriHandler
import screen.ScreenSize

/**
 * Used as the content lambda of a lazy grid: each invoke adds the header rows, then one cell per
 * product.
 */
internal class GridItemsBuilder(
    private val uiModel: RichContentDetailViewData,
    private val enabled: Boolean,
    private val onBlueBillyClick: (String, String) -> Unit,
    private val onYoutubeClick: (String) -> Unit,
    private val lazyListState: UriHandler,
    private val gridState: ProductCarouselDelegate,
    private val contentPadding: ScreenSize
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        val media = uiModel.media
        if (media != null) {
            // Header rows span every column so they sit full width above the product cells.
            scope.item(span = { GridItemSpan(maxLineSpan) }) {
                ContentItemBuilder(
                    media = media,
                    enabled = enabled,
                    onBlueBillyClick = onBlueBillyClick,
                    onYoutubeClick = onYoutubeClick
                )
            }
        }
        val title = uiModel.title
        if (title != null) {
            scope.item(span = { GridItemSpan(maxLineSpan) }) {
                SubtitleItem(title = title, enabled = enabled)
            }
        }
        // The description row is always added, even when media and title are absent.
        scope.item(span = { GridItemSpan(maxLineSpan) }) {
            DescriptionItem(
                enabled = enabled,
                uiModel = uiModel
            )
        }
        val link = uiModel.link
        // The action row is only added when a link exists and has a title.
        if (link != null && link.title != null) {
            scope.item(span = { GridItemSpan(maxLineSpan) }) {
                ActionItem(lazyListState = lazyListState, uiModel = uiModel)
            }
        }
        val products = uiModel.products
        // An empty product list adds no cells; contentType groups cells by product class so
        // compositions are reused only between items of the same kind.
        scope.items(
            count = products.size,
            contentType = { index -> products[index]::class }
        ) { index ->
            ItemRenderer(
                products = products,
                index = index,
                gridState = gridState,
                contentPadding = contentPadding
            )
        }
    }
}
