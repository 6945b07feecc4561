/*
 * Draws the price bottom bar from the collected view-model state and draws nothing while that
 * state is null.
 */
package app.mylist.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.ui.views2.ButtonView

class PriceBottomBarContent(
    private val viewModel: CustomerServiceFragment
) {

    @Composable
    operator fun invoke() {
        val priceBottomBarViewData by this.viewModel.viewModel.priceBottomBarViewData.collectAsState()

        priceBottomBarViewData?.let { p ->
            ButtonView.showButton(p, remember(viewModel.viewModel) {
                GarleTroSelectionHandler(viewModel.viewModel)
            }, Modifier)
        }
    }
}
