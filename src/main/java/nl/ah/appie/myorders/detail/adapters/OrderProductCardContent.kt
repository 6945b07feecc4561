package nl.ah.appie.myorders.detail.adapters

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import app.model.basket.LargeProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.basket.ui.CardScreen
import app.basket.ui.ListItem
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
    key(Objects.hash(item.viewData.product.id)) {
        // Small data gets the card with quick add, remove and favorite actions; large data gets
        // the full-width list row. Any other view data type renders nothing.
        when (val data = item.viewData) {
            is SmallProductCardViewData -> CardScreen.renderCard(
                card = data,
                onProductClick = { delegate.onProductClick(item, listener, it) },
                onPlusClick = { delegate.onPlusClick(item, listener) },
                onMinusClick = { delegate.onMinusClick(item, listener) },
                onPickAndMixLabelClick = { delegate.onPickAndMixLabelClick(item, listener) },
                onSwipeToFavorite = { delegate.onSwipeToFavorite(item, listener) },
                onDeferredCheck = { delegate.onDeferredCheck(item, listener) },
                onVideo = { delegate.onVideo(item, listener) }
            )
            is LargeProductCardViewData -> ListItem(
                modifier = Modifier.fillMaxWidth(),
                item = data,
                onClick = { delegate.onProductClick(item, listener) },
                onLongClick = { delegate.onLongClick(item, listener) },
                onMinusClick = { delegate.onMinusClick(item, listener) },
                onProductShown = { delegate.onProductShown(item, listener) },
                onSwipe = { delegate.onSwipe(item, listener, it) },
                onSwipeToDelete = { delegate.onSwipeToDelete(item, listener) },
            )
            else -> {}
        }
    }
}
