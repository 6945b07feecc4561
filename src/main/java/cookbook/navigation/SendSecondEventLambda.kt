/*
 * Zero-argument callback that queues an ingredients-added dialog event, carrying the current login
 * and add-to-cart flags, on the view model's event channel.
 */
package cookbook.navigation

import app.cookbook.CookbookCategoryOverviewViewModel
import cookbook.view.FavourizeFeedback.IngredientsAddedDialog
import dialogitems.ContentItems.IngredientsChoice

internal class SendSecondEventLambda (viewModel: CookbookCategoryOverviewViewModel) :
    Function0<Unit> {
    private val viewModel: CookbookCategoryOverviewViewModel
    init {
        this.viewModel = viewModel
    }

    override fun invoke() {
        // Both flags are read when invoked, not when constructed, and a failed trySend is ignored.
        viewModel.categoryEvents.trySend(IngredientsAddedDialog(IngredientsChoice(viewModel.isMemberLoggedIn.value, viewModel.isAddToCartInCookbookEnabled.value)))
    }
}
