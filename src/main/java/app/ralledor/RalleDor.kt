/*
 * Renders a titled lane of cards from RalleDorViewData. RalleDor hands the title, items, list
 * state, subtitle and an optional header button to ItemListSection, which calls LaneItem for each
 * item. LaneItem asks nestedRelativePositionProvider for that item's position, then draws a
 * product card or an offer card depending on the item's subtype. Every click and impression is
 * forwarded up with that position and the item's card data, so the caller owns all changes; these
 * composables keep no state beyond remembered lambdas.
 */
package app.ralledor

import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.basket.ui.ProductDetailsCard
import bonus.AlvoVanCardViewData
import app.design.utils.resources
import app.label.text.UiText
import app.mapping3.formatWebShopItemId
import app.model.basket.LargeProductCardViewData
import app.swipe.ItemRelativePosition
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.activation.CardWithActions
import bonus.LargeOfferAlvoVanCardViewData
import bonus.SmallOfferAlvoVanCardViewData
import app.ui.activation.renderCard
import androidx.compose.ui.unit.dp
import app.ui.components.TextLinkButton as AppieTextButton
import app.ui.filter.ItemListSection
import app.util5.impression
import com.google.android.gms.internal.pal.C7_2

/**
 * Fixes each item's width at 240dp and derives the index passed to LaneItem with indexOf on
 * viewData.items, which searches the list for each item and returns the first equal element.
 * Because the RalleDorItem subtypes are data classes, two equal items at positions 1 and 4 both
 * report index 1.
 */
@Composable
fun RalleDor(
    modifier: Modifier,
    headerModifier: Modifier,
    buttonModifier: Modifier = Modifier,
    viewData: RalleDorViewData,
    onProductClicked: (ItemRelativePosition, LargeProductCardViewData) -> Unit,
    onPlusClicked: (ItemRelativePosition, LargeProductCardViewData) -> Unit,
    onMinusClicked: (ItemRelativePosition, LargeProductCardViewData) -> Unit,
    onProductImpression: (ItemRelativePosition, LargeProductCardViewData) -> Unit,
    onAlvoVanClicked: (ItemRelativePosition, AlvoVanCardViewData) -> Unit,
    onAlvoVanImpression: (ItemRelativePosition, AlvoVanCardViewData) -> Unit,
    onLaneButtonClicked: () -> Unit,
    nestedRelativePositionProvider: (listIndex: Int, laneItem: Any) -> ItemRelativePosition,
) {
    // Every card in the lane gets the width of the built large product card (ListItem draws it
    // 240dp wide), so bonus group cards line up with product cards. (ResponsiveSizes and
    // ProductCardSize stood nowhere.)
    val itemWidth = 240.dp
    val title = viewData.title
    val contentPadding = C7_2.a()

    // (`show` stood nowhere: the titled lane is the tree's ItemListSection; an item's index is its
    // place in the lane's items.)
    ItemListSection(
        modifier,
        headerModifier,
        title,
        viewData.items,
        viewData.listState,
        viewData.subtitle,
        {
            // When laneButtonTitle is null this header slot composes nothing, so no button
            // appears; the button's click goes straight to onLaneButtonClicked with no arguments.
            val laneButtonTitle = viewData.laneButtonTitle
            if (laneButtonTitle != null) {
                LaneButton(
                    modifier = buttonModifier,
                    onClick = onLaneButtonClicked,
                    title = laneButtonTitle,
                )
            }
        },
        null,
        contentPadding,
    ) { laneItem, _ ->
        LaneItem(
            modifier = Modifier.width(itemWidth),
            index = viewData.items.indexOf(laneItem),
            item = laneItem,
            onProductClicked = onProductClicked,
            onPlusClicked = onPlusClicked,
            onMinusClicked = onMinusClicked,
            onProductImpression = onProductImpression,
            onAlvoVanClicked = onAlvoVanClicked,
            onAlvoVanImpression = onAlvoVanImpression,
            nestedRelativePositionProvider = nestedRelativePositionProvider,
        )
    }
}

/**
 * Resolves the UiText against the current resources on each recomposition and colors it with
 * buttonText from the current theme colors, inside a text button with a transparent container.
 */
@Composable
private fun LaneButton(
    modifier: Modifier,
    onClick: () -> Unit,
    title: UiText
) {
    AppieTextButton(
        onClick,
        modifier,
        containerColor = Color.Transparent,
    ) {
        Text(
            text = title.resolve(resources()),
            color = LocalAppColors.current.buttonText,
        )
    }
}

/**
 * Draws one lane item; each callback it fires receives the position computed at the top together
 * with this item's card data, never the wrapping RalleDorItem.
 */
@Composable
private fun LaneItem(
    @SuppressLint("ModifierParameter") modifier: Modifier,
    index: Int,
    item: RalleDorItem,
    onProductClicked: (ItemRelativePosition, LargeProductCardViewData) -> Unit,
    onPlusClicked: (ItemRelativePosition, LargeProductCardViewData) -> Unit,
    onMinusClicked: (ItemRelativePosition, LargeProductCardViewData) -> Unit,
    onProductImpression: (ItemRelativePosition, LargeProductCardViewData) -> Unit,
    onAlvoVanClicked: (ItemRelativePosition, AlvoVanCardViewData) -> Unit,
    onAlvoVanImpression: (ItemRelativePosition, AlvoVanCardViewData) -> Unit,
    nestedRelativePositionProvider: (listIndex: Int, laneItem: Any) -> ItemRelativePosition,
) {
    // Recomputed on every recomposition and used as a key of the remembered lambdas below, so when
    // the position changes they are rebuilt and never report an older position.
    val laneItemRelativePosition = nestedRelativePositionProvider(index, item)

    // Exhaustive over the sealed RalleDorItem, so a new subtype fails to compile until it gets a
    // branch here.
    when (item) {
        is RalleDorItem.ProductCardItemViewData -> {
            val productCardViewData = item.laneProductCardViewData
            // Impressions are keyed by the formatted webshop id. The minus, plus and click lambdas
            // are remembered against their callback, position and item, so the card gets the same
            // instances across recompositions until one of these changes; the two remembered empty
            // lambdas and the three nulls fill the remaining parameters.
            ProductDetailsCard(
                modifier.impression(productCardViewData.originalProduct.webshopId.formatWebShopItemId()) {
                    onProductImpression(laneItemRelativePosition, productCardViewData)
                },
                item.laneProductCardViewData,
                remember(onMinusClicked, laneItemRelativePosition, item) {
                    { onMinusClicked(laneItemRelativePosition, item.laneProductCardViewData) }
                },
                remember(onPlusClicked, laneItemRelativePosition, item) {
                    { onPlusClicked(laneItemRelativePosition, item.laneProductCardViewData) }
                },
                remember(onProductClicked, laneItemRelativePosition, item) {
                    { onProductClicked(laneItemRelativePosition, item.laneProductCardViewData) }
                },
                remember { {} },
                remember { {} },
                null,
                null,
                null,
            )
        }
        is RalleDorItem.AlvoVanCardItemViewData -> {
            val alvoVanCardViewData = item.laneAlvoVanCardViewData
            val onCardClick = remember(onAlvoVanClicked, laneItemRelativePosition, item) {
                { onAlvoVanClicked(laneItemRelativePosition, item.laneAlvoVanCardViewData) }
            }
            // Offer impressions are keyed by the original offer's id, whereas product cards use
            // the formatted webshop id.
            val cardModifier = modifier.impression(alvoVanCardViewData.originalAlvoVan.id) {
                onAlvoVanImpression(laneItemRelativePosition, alvoVanCardViewData)
            }
            // The built offer cards (card2's ItemCard read another version's BonusGroupCardViewData);
            // the lane's mapper (AlvoVanCardViewDataMapper) makes large ones. A card's button opens
            // the group too: the lane has no activation event.
            when (alvoVanCardViewData) {
                is LargeOfferAlvoVanCardViewData ->
                    CardWithActions(cardModifier, Modifier, alvoVanCardViewData, onCardClick, onCardClick)
                is SmallOfferAlvoVanCardViewData ->
                    renderCard(cardModifier, Modifier, alvoVanCardViewData, onCardClick, onCardClick)
            }
        }
    }
}
