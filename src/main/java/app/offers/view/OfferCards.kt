/*
 * Composables that turn one offer grid item into a card. Each one computes the item's relative
 * position once from its index and the item, unwraps the card view data, and hands both to a
 * shared card renderer. Every click, plus, minus and impression callback is wrapped so that it
 * reports that same position together with the unwrapped view data.
 */
package app.offers.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.activation.ActivationCardRenderer
import app.ui.card.renderCard
import app.util5.impression

@Composable
fun AlvoVanOfferCard(
    index: Int,
    offer: app.offers.view.OfferItemViewData.AlvoVanOfferCardItemViewData,
    onAlvoVanClicked: (app.swipe.ItemRelativePosition, bonus.AlvoVanOfferCardViewData) -> Unit,
    onAlvoVanImpression: (app.swipe.ItemRelativePosition, bonus.AlvoVanOfferCardViewData) -> Unit,
    relativePositionProvider: (Int, Any) -> app.swipe.ItemRelativePosition,
    modifier: Modifier = Modifier,
) {
    // This value is computed once per composition and captured by every callback below, so clicks
    // and impressions for the same item report an identical position.
    val relativePosition = relativePositionProvider(index, offer)

    val earlyAccessOffer = offer.alvoVanOfferCardViewData

    ActivationCardRenderer.ActivationCard(
        viewData = earlyAccessOffer,
        imageSize = 120f,
        modifier = modifier
            .impression(index) {
                // The impression hook is chained after the caller's modifier, so the padding from
                // the adapter comes first and the impression is registered under the grid index.
                onAlvoVanImpression(
                    relativePosition,
                    earlyAccessOffer
                )
            },
        onClick = {
            onAlvoVanClicked(
                relativePosition,
                earlyAccessOffer
            )
        },
        onActivationClicked = {

        }
    )
}

@Composable
fun ProductOfferCard(
    index: Int,
    offer: app.offers.view.OfferItemViewData.ProductOfferCardItemViewData,
    onProductClicked: (app.swipe.ItemRelativePosition, bonus.ProductOfferCardViewData) -> Unit,
    onPlusClicked: (app.swipe.ItemRelativePosition, bonus.ProductOfferCardViewData) -> Unit,
    onMinusClicked: (app.swipe.ItemRelativePosition, bonus.ProductOfferCardViewData) -> Unit,
    onProductImpression: (app.swipe.ItemRelativePosition, bonus.ProductOfferCardViewData) -> Unit,
    relativePositionProvider: (Int, Any) -> app.swipe.ItemRelativePosition,
    modifier: Modifier = Modifier,
) {
    // The same scheme as the other card applies here: the click, plus, minus and impression
    // callbacks all share one position value.
    val relativePosition = relativePositionProvider(index, offer)

    val productOffer = offer.productOfferCardViewData

    renderCard(
        viewData = productOffer,
        modifier = modifier
            .impression(index) {
                onProductImpression(
                    relativePosition,
                    productOffer
                )
            },
        onClick = {
            onProductClicked(
                relativePosition,
                productOffer
            )
        },
        onActivationClicked = {

        },
        onPlusClicked = {
            onPlusClicked(
                relativePosition,
                productOffer
            )
        },
        onMinusClicked = {
            onMinusClicked(
                relativePosition,
                productOffer
            )
        }
    )
}
