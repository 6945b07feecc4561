/*
 * On a product click, launches a FavorizeSwipeContinuation in the view model scope. It then opens
 * the product with the position, the card data and the card's title.
 */
package app.bonus4

import androidx.lifecycle.viewModelScope
import app.swipe.ItemRelativePosition
import app.model.basket.ProductCardViewData
import bonus.overview.TalmeVioViewModel
import app.coroutine.CoroutineLauncher
import bonus.overview.FavorizeSwipeContinuation
import kotlin.jvm.functions.Function2

/**
 * Launches coroutine for item click handling.
 */
class ProductItemLaunchHandler(private val viewModel: TalmeVioViewModel) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {
    override fun invoke(p1: ItemRelativePosition, p2: ProductCardViewData) {
        // The coroutine is not awaited, so openProduct is called without waiting for it to finish.
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, FavorizeSwipeContinuation(viewModel, p1, p2, null), 3)
        val title = p2.title
        viewModel.openProduct(p1, p2, title)
    }
}
