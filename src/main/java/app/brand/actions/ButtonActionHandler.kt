package app.brand.actions

import androidx.compose.ui.focus.FocusManager
import app.brand.ProductBrandViewModel
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/** A brand page product card's plus button: drops the focus (closing the keyboard), then adds one. */
class ButtonActionHandler(
    private val focusManager: FocusManager,
    private val viewModel: ProductBrandViewModel,
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, card: ProductCardViewData) {
        focusManager.clearFocus()
        viewModel.onPlusClicked(position, card, viewModel.pageName)
    }
}
