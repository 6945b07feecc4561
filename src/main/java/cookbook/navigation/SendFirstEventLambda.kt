/*
 * Zero-argument callback that queues a products-added dialog event, carrying the current login and
 * add-to-cart flags, on the view model's event channel.
 */
package cookbook.navigation

import app.cookbook.CookbookCategoryOverviewViewModel
import cookbook.view.FavourizeFeedback.ProductsAddedDialog
import dialogitems.ContentItems.ProductsChoice

internal class SendFirstEventLambda (viewModel: CookbookCategoryOverviewViewModel) :
    Function0<Unit> {
    private val viewModel: CookbookCategoryOverviewViewModel
    init {
        this.viewModel = viewModel
    }

    override fun invoke() {
        // Both flags are read at invocation time, and a failed trySend is ignored.
        viewModel.categoryEvents.trySend(ProductsAddedDialog(ProductsChoice(viewModel.isMemberLoggedIn.value, viewModel.isAddToCartInCookbookEnabled.value)))
    }
}
