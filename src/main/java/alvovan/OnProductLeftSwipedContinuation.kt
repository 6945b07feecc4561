package alvovan

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * Hands a left-swiped product to the favorite bonus delegate.
 */
class OnProductLeftSwipedContinuation(private val viewModel: AlvoVanViewModel, private val swipe: ItemRelativePosition, private val item: ProductCardViewData) {
    suspend operator fun invoke() {
        // Only the item is forwarded; the swipe position is not used here.
        viewModel.favoriteBonusDelegate.handleMemberEvent(item)
    }
}
