package taxonomyitems

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.cart.ui.ProductCarouselDelegate
import app.filterable.BaseProductFilterViewModel

/**
 * The product cards' callbacks of a product list screen (a shelf, a brand page, the previously bought products), each
 * handed to its view model with the cards' list name.
 */
@Composable
fun rememberListItemLayoutProvider(viewModel: BaseProductFilterViewModel<*>): ProductCarouselDelegate =
    remember(viewModel) {
        val listName = viewModel.pageName
        ProductCarouselDelegate(
            onProductClicked = { position, card -> viewModel.onProductClick(position, card, listName) },
            onPlusClicked = { position, card -> viewModel.onPlusClicked(position, card, listName) },
            onMinusClicked = { position, card -> viewModel.onMinusClicked(position, card, listName) },
            onChooseAlternativeClicked = { position, card -> viewModel.onShowAlternativesClick(position, card, listName) },
            onSwipedToFavorize = { position, card -> viewModel.onSwipedToFavorize(position, card, listName) },
            onPickAndMixLabelClicked = { position, card -> viewModel.onPickAndMixLabelClick(position, card, listName) },
            onActivatePremiumLabelClicked = { position, card -> viewModel.onActivatePremiumLabelClick(position, card, listName) },
        )
    }
