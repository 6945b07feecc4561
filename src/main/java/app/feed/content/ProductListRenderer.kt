/*
 * Adds one product lane to a lazy list, laid out either as a single horizontally scrolling item or
 * as an optional title row followed by one lazy item per product. Each caller callback is wrapped
 * so it reports an ItemRelativePosition built from the product's index in the lane and the lane
 * index read from laneIndexProvider. Small and large product cards get different card bodies, and
 * each is wrapped in impression tracking keyed by the product id. The see-more link composable is
 * shared by the horizontal lane's trailing content and the vertical title row.
 */
package app.feed.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.basket.ui.CardHorizontalLane
import app.basket.ui.cardBasket3.RenderCardBody
import app.basket.ui.cardBasket3.RenderLeadingContent
import app.feed.contenttype.LaneContentType
import app.impression.trackImpression
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition
import app.tracking.impressionKeyOf
import app.ui.components.ProductCardContainer
import app.ui.components.TextLinkButton
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2
import ixnobex.FenvoTiaViewData
import ixnobex.SeeMoreLinkViewData

/**
 * Runs in a LazyListScope builder, so it emits list items rather than composing UI itself: one
 * item for a horizontal lane, otherwise up to one title item plus one item per product.
 */
fun LazyListScope.renderFenvoTia(
    viewData: FenvoTiaViewData,
    laneIndexProvider: () -> Int,
    onProductClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onPlusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onMinusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onPickAndMixLabelClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onChooseAlternativeClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onSwipedToFavorize: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onProductImpression: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onSeeMoreLinkClick: (String, Boolean) -> Unit,
) {
    // In the horizontal layout the whole lane is a single lazy item, and CardHorizontalLane lays
    // out the products inside it rather than the lazy list doing so.
    if (viewData.isHorizontalLane) {
        item(contentType = LaneContentType(1)) {
            // A null title is passed on as an empty string. Each callback is wrapped in remember
            // keyed only on that callback, so the lambda handed down keeps its identity across
            // recompositions until the caller supplies a different callback.
            CardHorizontalLane(
                modifier = Modifier.padding(top = ThemeLocals.spacing.current.laneTop),
                title = viewData.title ?: "",
                products = viewData.products,
                laneIndexProvider = laneIndexProvider,
                trailingContent = { renderSeeMoreLink(viewData.seeMoreLink, onSeeMoreLinkClick) },
                onProductClicked = remember(onProductClicked) {
                    { position, product -> onProductClicked(position, product) }
                },
                onPlusClicked = remember(onPlusClicked) {
                    { position, product -> onPlusClicked(position, product) }
                },
                onMinusClicked = remember(onMinusClicked) {
                    { position, product -> onMinusClicked(position, product) }
                },
                onPickAndMixLabelClick = remember(onPickAndMixLabelClick) {
                    { position, product -> onPickAndMixLabelClick(position, product) }
                },
                onChooseAlternativeClick = remember(onChooseAlternativeClick) {
                    { position, product -> onChooseAlternativeClick(position, product) }
                },
                onImpression = remember(onProductImpression) {
                    { position, product -> onProductImpression(position, product) }
                },
            )
        }
    } else {
        // The title row is added only when the title is non-null; an empty title still produces a
        // row.
        viewData.title?.let { title ->
            item(contentType = TitleContentType()) {
                // IntrinsicSize.Min gives the row the height its children need, so the title and
                // the link are centred against each other.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ThemeLocals.spacing.current.titleStart,
                            top = ThemeLocals.spacing.current.titleTop,
                        )
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the title all width the link does not use, so a long title
                    // wraps instead of pushing the link off the row.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        style = ThemeLocals.typography.current.laneTitle,
                    )
                    // If the link is absent or incomplete, nothing is composed here and the row
                    // holds only the title.
                    renderSeeMoreLink(viewData.seeMoreLink, onSeeMoreLinkClick)
                }
            }
        }
        // index counts from 0 within viewData.products; for the third product with a provider
        // returning 4, position is ItemRelativePosition(2, 4). A product that is neither small nor
        // large still gets an item, but the item composes nothing.
        itemsIndexed(viewData.products) { index, product ->
            // The lane index is read again on every composition of the item.
            val position = ItemRelativePosition(index, laneIndexProvider())
            if (product is SmallProductCardViewData) {
                val impressionKey = impressionKeyOf(product.product.id)
                // Unlike the click handlers, this lambda builds its position when it is invoked,
                // so an impression reported later uses the lane index current at that moment.
                // Keying on index and product gives a moved or replaced product a new callback.
                val onImpression = remember(onProductImpression, index, laneIndexProvider, product) {
                    { onProductImpression(ItemRelativePosition(index, laneIndexProvider()), product) }
                }
                // The impression key depends only on the product id, so two cards for the same
                // product share a key.
                Column(modifier = Modifier.trackImpression(impressionKey, onImpression)) {
                    // These handlers capture position, which is one of their remember keys, so a
                    // changed index or lane index on recomposition creates new lambdas. onClick
                    // ignores the card it receives and reports the captured product; both
                    // alternative actions go to onChooseAlternativeClick.
                    RenderCardBody(
                        viewData = product,
                        onClick = remember(onProductClicked, position, product) {
                            { _: SmallProductCardViewData -> onProductClicked(position, product) }
                        },
                        onPlusClicked = remember(onPlusClicked, position, product) {
                            { onPlusClicked(position, product) }
                        },
                        onMinusClicked = remember(onMinusClicked, position, product) {
                            { onMinusClicked(position, product) }
                        },
                        onSwipedToFavorize = remember(onSwipedToFavorize, position, product) {
                            { onSwipedToFavorize(position, product) }
                        },
                        onChooseAlternativeClick = remember(onChooseAlternativeClick, position, product) {
                            { onChooseAlternativeClick(position, product) }
                        },
                        onAlternativeLabelClick = remember(onChooseAlternativeClick, position, product) {
                            { onChooseAlternativeClick(position, product) }
                        },
                    )
                    // The divider sits inside the same tracked column, so it follows every small
                    // card and shares that card's impression area.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = C7_2.a()),
                        color = ThemeLocals.colors.current.divider,
                    )
                }
            } else if (product is LargeProductCardViewData) {
                val impressionKey = impressionKeyOf(product.product.id)
                val onImpression = remember(onProductImpression, index, laneIndexProvider, product) {
                    { onProductImpression(ItemRelativePosition(index, laneIndexProvider()), product) }
                }
                // Large cards get no divider, and only they forward pick-and-mix label clicks;
                // small cards instead forward swipe-to-favorize.
                ProductCardContainer(modifier = Modifier.trackImpression(impressionKey, onImpression)) {
                    // The pick-and-mix handler ignores the card argument it receives and reports
                    // the captured product and position, like the small card's onClick.
                    RenderLeadingContent(
                        viewData = product,
                        onClick = remember(onProductClicked, position, product) {
                            { onProductClicked(position, product) }
                        },
                        onPlusClicked = remember(onPlusClicked, position, product) {
                            { onPlusClicked(position, product) }
                        },
                        onMinusClicked = remember(onMinusClicked, position, product) {
                            { onMinusClicked(position, product) }
                        },
                        onChooseAlternativeClick = remember(onChooseAlternativeClick, position, product) {
                            { onChooseAlternativeClick(position, product) }
                        },
                        onPickAndMixLabelClick = remember(onPickAndMixLabelClick, position, product) {
                            { _: LargeProductCardViewData -> onPickAndMixLabelClick(position, product) }
                        },
                        onAlternativeLabelClick = remember(onChooseAlternativeClick, position, product) {
                            { onChooseAlternativeClick(position, product) }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Shared by both lane layouts; callers place it directly in their own row or trailing slot and
 * rely on it composing nothing when the link is unusable.
 */
@Composable
fun renderSeeMoreLink(
    item: SeeMoreLinkViewData?,
    onSeeMoreLinkClick: (String, Boolean) -> Unit,
) {
    // A null item, an empty title or an empty mobileLink shows no link at all, so a link is never
    // rendered without text or a destination.
    if (item != null && item.title.isNotEmpty() && item.mobileLink.isNotEmpty()) {
        // The click forwards mobileLink and isExternalLink unchanged; how the link is opened is
        // left entirely to onSeeMoreLinkClick.
        val onSeeMoreClicked = remember(onSeeMoreLinkClick, item) {
            { onSeeMoreLinkClick(item.mobileLink, item.isExternalLink) }
        }
        TextLinkButton(onClick = onSeeMoreClicked, modifier = Modifier) {
            Text(
                text = item.title,
                style = ThemeLocals.typography.current.linkText,
                color = ThemeLocals.colors.current.link,
            )
        }
    }
}
