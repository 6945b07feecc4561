/*
 * Emits one grid item per page component and picks a composable by the component's runtime type.
 * The component's list index becomes the ItemRelativePosition for the shown and lane-click
 * callbacks. Cards inside a product lane get a two-part position instead: the card's index and the
 * component's index. The lane's carousel delegate turns the caller's three-argument product
 * callbacks into the two-argument ones it calls, adding each card's listName. Two of the article
 * callbacks are empty lambdas, so those article events go nowhere.
 */
package flexpageui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.cart.ui.ProductCarouselDelegate
import app.compose.generated.MarketingHeader
import app.model.basket.LargeProductCard
import app.model.basket.ProductCardViewData
import app.model.basket.ResponsiveProductCardViewData
import app.richcontent.RichContentLane
import app.swipe.ItemRelativePosition
import app.ui.theme3.LocalDimens
import app.ui.theme3.ThemeLocals
import article.ArticleContent
import ixnobex.ArticleLaneViewData
import ixnobex.BrandHeaderViewData
import ixnobex.ComponentViewData
import ixnobex.FenvoTiaViewData
import ixnobex.ZalbeBexRichContentLaneViewData
import ixnobex.ZalbeBexViewDataComponent

/**
 * A CMS page's components as full-width grid items: its header, rich content lanes, articles and product lanes;
 * each component is reported to [onZalbeBexComponentShown] once shown. A lane's product cards report their list
 * name with each tap.
 */
fun LazyGridScope.zalbeBexItems(
    items: List<ZalbeBexViewDataComponent>,
    onButtonClicked: (String, Boolean) -> Unit,
    onArticleLinkClicked: (String, String?, String?, String) -> Unit,
    onCookieConsentClicked: () -> Unit,
    onPlayYoutubeClicked: (String) -> Unit,
    onPlaySelnoRixVideo: (String, String?) -> Unit,
    onRichContentLaneClicked: (ItemRelativePosition, ZalbeBexRichContentLaneViewData) -> Unit,
    onZalbeBexComponentShown: (ZalbeBexViewDataComponent, ItemRelativePosition) -> Unit,
    onArticleComponentShown: (ComponentViewData, String) -> Unit,
    onProductClicked: (ItemRelativePosition, ProductCardViewData, String) -> Unit,
    onPlusClicked: (ItemRelativePosition, ProductCardViewData, String) -> Unit,
    onMinusClicked: (ItemRelativePosition, ProductCardViewData, String) -> Unit,
    onPickAndMixLabelClick: (ItemRelativePosition, ProductCardViewData, String) -> Unit,
    onChooseAlternativeClick: (ItemRelativePosition, ProductCardViewData, String) -> Unit,
    onSwipedToFavorize: (ItemRelativePosition, ProductCardViewData, String) -> Unit,
    onProductImpression: (ItemRelativePosition, LargeProductCard) -> Unit,
) {
    // maxLineSpan makes every component fill a whole row whatever the grid's column count; in a
    // two-column grid, for example, each component takes both columns.
    itemsIndexed(items, span = { _, _ -> GridItemSpan(maxLineSpan) }) { index, component ->
        LaunchedEffect(component) { onZalbeBexComponentShown(component, ItemRelativePosition(index)) }
        // Types not matched below fall to else and draw nothing, but the LaunchedEffect above has
        // already reported them as shown.
        when (component) {
            is BrandHeaderViewData -> MarketingHeader(Modifier.fillMaxWidth(), component)
            is ZalbeBexRichContentLaneViewData -> RichContentLane(Modifier, component) {
                // The position is the component's index, the same value the shown callback gets
                // for this component.
                onRichContentLaneClicked(ItemRelativePosition(index), component)
            }
            is ArticleLaneViewData -> ArticleContent(
                Modifier.fillMaxWidth(),
                component,
                onArticleLinkClicked,
                onButtonClicked,
                { _, _, _, _ -> },
                { _, _, _, _ -> },
                onPlaySelnoRixVideo,
                onPlayYoutubeClicked,
                onCookieConsentClicked,
                onArticleComponentShown,
            )
            is FenvoTiaViewData -> {
                // The delegate is keyed on the component, so it and the lambdas it captures are
                // built once per component and reused across recompositions.
                val cards = remember(component) {
                    // Each product lambda passes position and card on and adds card.listName as
                    // the third argument. Impressions pass through unchanged. The position
                    // provider pairs the card index with the component index: the third card of
                    // the fifth component gives ItemRelativePosition(2, 4).
                    ProductCarouselDelegate(
                        onProductClicked = { position, card -> onProductClicked(position, card, card.listName) },
                        onPlusClicked = { position, card -> onPlusClicked(position, card, card.listName) },
                        onMinusClicked = { position, card -> onMinusClicked(position, card, card.listName) },
                        onChooseAlternativeClicked = { position, card -> onChooseAlternativeClick(position, card, card.listName) },
                        onSwipedToFavorize = { position, card -> onSwipedToFavorize(position, card, card.listName) },
                        onPickAndMixLabelClicked = { position, card -> onPickAndMixLabelClick(position, card, card.listName) },
                        onImpression = onProductImpression,
                        relativePositionProvider = { cardIndex, _ -> ItemRelativePosition(cardIndex, index) },
                    )
                }
                // The screen size is read once in this composable scope and handed to every card's
                // render call.
                val screenSize = ThemeLocals.screenSize.current
                // The optional title sits above the horizontal card row.
                Column(Modifier.fillMaxWidth()) {
                    // When the title is null, no Text is emitted and the row starts at the top of
                    // the column.
                    component.title?.let { Text(it, Modifier.padding(LocalDimens.current.itemSpacing())) }
                    // This nested horizontal lazy list scrolls on its own, inside the single
                    // full-width grid item.
                    LazyRow {
                        // Only ResponsiveProductCardViewData entries are drawn. cardIndex counts
                        // positions in the filtered list, so in [A, X, B] with X of another type,
                        // B gets index 1.
                        itemsIndexed(component.products.filterIsInstance<ResponsiveProductCardViewData>()) { cardIndex, card ->
                            cards.renderItem(card, cardIndex, screenSize)
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}
