package app.product.search.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import app.cart.ui.ProductCarouselDelegate
import app.productsearch3.ProductSearchViewModel

/**
 * The product cards' callbacks of the search results, each handed to the view model with the
 * cards' list name; a card click also takes the focus from the search field.
 */
@Composable
fun rememberProductSearchCallbacks(viewModel: ProductSearchViewModel, focusManager: FocusManager): ProductCarouselDelegate =
    remember(viewModel, focusManager) {
        val listName = viewModel.pageName
        ProductCarouselDelegate(
            onProductClicked = { position, card ->
                focusManager.clearFocus()
                viewModel.onProductClick(position, card, listName)
            },
            onPlusClicked = { position, card -> viewModel.onPlusClicked(position, card, listName) },
            onMinusClicked = { position, card -> viewModel.onMinusClicked(position, card, listName) },
            onChooseAlternativeClicked = { position, card -> viewModel.onShowAlternativesClick(position, card, listName) },
            onSwipedToFavorize = { position, card -> viewModel.onSwipedToFavorize(position, card, listName) },
            onPickAndMixLabelClicked = { position, card -> viewModel.onPickAndMixLabelClick(position, card, listName) },
            onActivatePremiumLabelClicked = { position, card -> viewModel.onActivatePremiumLabelClick(position, card, listName) },
        )
    }
