/*
 * Renders one small product card that slides vertically in and out, with a divider under it.
 * Visibility is held in a remembered transition state seeded from cardExpanded. The card body is
 * drawn by renderCard, which tracks impressions keyed by the formatted webshop id and routes its
 * two buttons to the minus and plus callbacks.
 */
package app.productbundle.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.basket.ui.renderCard
import app.model.basket.ProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.ui.components.Divider
import app.ui.theme3.ThemeLocals.SpacingLocal
import app.util5.impression
import app.mapping3.formatWebShopItemId

object ProductCards {

    /**
     * Product card with animated visibility, followed by a divider.
     * Tracks impressions for product information.
     * Receives a SmallProductCardViewData to render the proper fields/values
     * Clicking on the card will perform an action that can be
     * handled by [onProductClick]
     */
    @Composable
    fun SmallProductCard(
        modifier: Modifier = Modifier,
        cardExpanded: Boolean,
        smallProductCardViewData: SmallProductCardViewData,
        onProductClick: (ProductCardViewData) -> Unit,
        onPlusClick: () -> Unit,
        onMinusClick: () -> Unit,
        onImpression: () -> Unit,
    ) {
        // The state is remembered once with the first cardExpanded value, so later changes to
        // cardExpanded do not update it, and a card that starts visible shows no enter animation.
        val visibleState = remember { MutableTransitionState(cardExpanded) }
        // Both slides use the card's full height upward: for a 200 px card, entry starts at -200
        // and exit ends at -200.
        val enterOffset = remember { { fullHeight: Int -> -fullHeight } }
        val exitOffset = remember { { fullHeight: Int -> -fullHeight } }
        AnimatedVisibility(
            visibleState = visibleState,
            modifier = modifier,
            enter = slideInVertically(initialOffsetY = enterOffset),
            exit = slideOutVertically(targetOffsetY = exitOffset)
        ) {
            Column {
                // The first button calls onMinusClick and the second calls onPlusClick.
                renderCard(
                    modifier = Modifier
                        .impression(
                            key = smallProductCardViewData.originalProduct.webshopId.formatWebShopItemId(),
                            onImpression = onImpression
                        ),
                    viewData =  smallProductCardViewData,
                    viewDataCallback = onProductClick,
                    onSecondButtonClickCallback = onPlusClick,
                    onFirstButtonClickCallback = onMinusClick
                )
                Divider(
                    modifier = Modifier
                        .padding(horizontal = SpacingLocal.current.horizontalSpacing)
                        .fillMaxWidth()
                )
            }
        }
    }
}
