/*
 * Draws the bundle screen as a close-button row on top of a body chosen by the current product
 * state. It collects the view model's productState, so each new state recomposes the body. Loading
 * shows a full-size progress indicator, and Success shows the bundle list wired to the view
 * model's click, quantity and impression handlers. Error shows the progress indicator in its error
 * form with a retry callback. The navigation and notification effects are set up outside the state
 * switch, so they run whichever state is shown.
 */
package app.giftcard.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.model.basket.SmallProductCardViewData
import app.productbundle.ui.ProductBundleList
import app.productbundle.ui.ProductBundleNavigationEffect
import app.productbundle.ui.ShowProductBundleNotificationEffect
import app.ui.components.ProgressIndicator
import app.shop.model.ProductsState
import app.ui.theme3.ThemeLocals.SpacingLocal
import app.design.utils.screenContainer

@Composable
fun ProductBundleScreen(
    viewModel: ProductBundleViewModel,
    onDismiss: () -> Unit,
) {
    val productList by viewModel.productState.collectAsState()

    // These effects add nothing to the layout; they sit before the Column so they are present in
    // every product state.
    app.productbundle.ui.ProductBundleNavigationEffect(viewModel, onDismiss = onDismiss)
    app.productbundle.ui.ShowProductBundleNotificationEffect(viewModel)

    Column(modifier = Modifier.screenContainer()) {
        // zIndex 1 makes the close row draw above the list wherever the two overlap.
        Row(
            modifier = Modifier
                .zIndex(1f)
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // The interaction source is remembered so the same instance survives recomposition.
            IconButton(
                onClick = viewModel::onCloseClicked,
                modifier = Modifier.padding(top = SpacingLocal.current.medium),
                interactionSource = remember { MutableInteractionSource() },
                content = ProductBundleComposables.iconContent,
            )
        }
        when (val state = productList) {
            is ProductsState.Loading -> {
                ProgressIndicator(
                    modifier = Modifier.fillMaxSize(),
                )
            }
            is ProductsState.Success -> {
                // products is cast to ArrayList, so the state must hold that list type at runtime;
                // selectedProductCount is the quantity sum, not the number of cards.
                ProductBundleList(
                    modifier = Modifier.fillMaxSize(),
                    products = state.products as ArrayList<SmallProductCardViewData>,
                    selectedProductCount = state.totalProductCount,
                    onAddProductsClicked = viewModel::onAddProductsClicked,
                    onProductClick = viewModel::onProductClicked,
                    onPlusClick = viewModel::onPlusClicked,
                    onMinusClick = viewModel::onMinusClicked,
                    onProductImpression = viewModel::onProductShown,
                )
            }

            is ProductsState.Error -> {
                // The error case reuses ProgressIndicator, passing it the mapped error and a retry
                // that calls back into the view model.
                ProgressIndicator(
                    modifier = Modifier.fillMaxSize(),
                    state = state.error,
                    onRetryClicked = viewModel::onRetryClicked,
                )
            }
        }
    }
}
