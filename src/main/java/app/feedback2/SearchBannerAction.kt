package app.feedback2

import androidx.compose.ui.focus.FocusManager
import app.productsearch3.ProductSearchViewModel
import app.productsearch4.SearchViewData

/**
 * The search banner's link ([FeedbackStateContent]): the keyboard closes and the query the shopper typed is searched
 * instead of the one the banner shows results for.
 */
internal class SearchBannerAction(
    private val focusManager: FocusManager,
    private val viewModel: ProductSearchViewModel,
    private val banner: SearchViewData,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        viewModel.submitSearch(banner.originalQuery, true)
    }
}
