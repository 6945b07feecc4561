package app.basket.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.basket.LargeProductCardViewData

/**
 * The large product card under the callback names of the cart rows: [onClick] is the card's tap,
 * [onSwipeToBuy] and [onDelivery] its stepper's plus and minus, [onPlusClicked] its swap or chevron
 * button and [onChooseAlternativeProductClick] its action label; [onActivatePremiumLabelClick] gets
 * the card on a premium label tap, [onImpression] on an image or advertisement label tap, and
 * [onAddToCart] runs on a pick-and-mix label tap.
 */
@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    item: LargeProductCardViewData,
    onClick: () -> Unit,
    onSwipeToBuy: () -> Any?,
    onDelivery: () -> Unit,
    onPlusClicked: () -> Any?,
    onActivatePremiumLabelClick: (LargeProductCardViewData) -> Unit,
    onImpression: (LargeProductCardViewData) -> Any,
    onAddToCart: () -> Any?,
    onChooseAlternativeProductClick: () -> Any?,
) {
    ListItem(
        modifier = modifier,
        viewData = item,
        onClick = onClick,
        onLongClick = onDelivery,
        onFirstAction = { onSwipeToBuy() },
        activatePremiumListener = { onActivatePremiumLabelClick(item) },
        onAction = { onImpression(it) },
        setProductQuantityListener = { onAddToCart() },
        onSecondAction = { onPlusClicked() },
        onThirdAction = { onChooseAlternativeProductClick() },
    )
}
