package app.basket.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.model.basket.SmallProductCardViewData

/**
 * The small product card under the callback names of the cart rows, each handed to renderCard's
 * numbered callback of the same place.
 */
object CardScreen {

    /**
     * Draws [product] as renderCard does: a tap on the card reports it to [onProductTapHandler];
     * minus, plus, the right and left swipes, the premium label, the alternative and the chevron
     * go to the other callbacks in that order; [content] is drawn in the card's body.
     */
    @Composable
    fun renderCard(
        product: SmallProductCardViewData,
        onProductTapHandler: (SmallProductCardViewData) -> Unit,
        onIncreaseDiscount: () -> Unit,
        onCardSwipedToLeft: () -> Unit,
        onReduceDiscount: () -> Unit,
        onAddButtonClick: () -> Unit,
        onAddFragment: () -> Unit,
        onDecreaseDiscount: () -> Unit,
        onRemoveFragment: () -> Unit,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        app.basket.ui.renderCard(
            viewData = product,
            viewDataCallback = onProductTapHandler,
            onFirstButtonClickCallback = onIncreaseDiscount,
            onSecondButtonClickCallback = onCardSwipedToLeft,
            onThirdButtonClickCallback = onReduceDiscount,
            onFourthButtonClickCallback = onAddButtonClick,
            onFifthButtonClickCallback = onAddFragment,
            onSixthButtonClickCallback = onDecreaseDiscount,
            onSeventhButtonClickCallback = onRemoveFragment,
            content = content,
        )
    }
}
