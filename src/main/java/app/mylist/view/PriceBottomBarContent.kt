package app.mylist.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.ui.views2.ButtonView

/**
 * Draws the price bottom bar only while its view data is non-null.
 */
class PriceBottomBarContent(
    private val viewModel: CustomerServiceFragment
) {

    @Composable
    operator fun invoke() {
        val priceBottomBarViewData by Q2.b_2.c(this.viewModel.viewModel.priceBottomBarViewData)

        priceBottomBarViewData?.let { p ->
            ButtonView.showButton(p, remember(viewModel.viewModel) {
                GarleTroSelectionHandler(viewModel.viewModel)
            }, null)
        }
    }
}
