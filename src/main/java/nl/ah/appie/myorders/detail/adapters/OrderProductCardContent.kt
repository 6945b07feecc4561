package nl.ah.appie.myorders.detail.adapters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import app.model.basket.SmallProductCardViewData
import app.basket.ui.renderCard
import app.swipe.ItemRelativePosition
import app.orderui.ProductItem
import java.util.Objects

/**
 * Renders one order product as a compose card, choosing the layout from the concrete type of its
 * view data and routing every user action to the delegate with the item and listener.
 */
@Composable
internal fun OrderProductCardContent(
    item: ProductItem,
    listener: ItemRelativePosition?,
    delegate: OrderProductCardAdapterDelegate
) {
    // Ties the card's composition state to its product
    key(Objects.hash(item.viewData.originalProduct.webshopId)) {
        // Small data gets the card with quick add, remove and favorite actions; large data gets
        // the full-width list row. Any other view data type renders nothing.
        val position = listener ?: ItemRelativePosition(0, null)
        // The mapper builds small cards; the card's second button is plus, its first minus, its
        // third swipe deletes, its fourth favourites, its sixth (variant) chooses an alternative.
        when (val data = item.viewData) {
            is SmallProductCardViewData -> renderCard(
                viewData = data,
                viewDataCallback = { delegate.onProductClicked(position, data) },
                onFirstButtonClickCallback = { delegate.onMinusClicked(position, data) },
                onSecondButtonClickCallback = { delegate.onPlusClicked(position, data) },
                onThirdButtonClickCallback = { delegate.onSwipeToDelete(position, data) },
                onFourthButtonClickCallback = { delegate.onSwipedToFavorize(position, data) },
                onFifthButtonClickCallback = { delegate.onProductClicked(position, data) },
                onSixthButtonClickCallback = { delegate.onChooseAlternativeClicked(position, data) },
                onSeventhButtonClickCallback = { delegate.onPickAndMixLabelClick(position, data) },
            )
            else -> {}
        }
    }
}
