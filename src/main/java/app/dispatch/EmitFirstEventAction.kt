/*
 * Posts a products-choice navigation item each time it is invoked, built from the login and
 * add-to-cart flags read at that moment.
 */
package app.dispatch

import app.cooking.overview.CookingOverviewViewModel
import dialogitems.ContentItems

internal class EmitFirstEventAction(private val viewModel: CookingOverviewViewModel) : Function0<Unit> {
    public override fun invoke() {
        viewModel.navigationChannel.post(ContentItems.ProductsChoice(viewModel.isMemberLoggedInUseCase.invoke(), viewModel.isAddToCartInCookbookEnabledUseCase.invoke()))
    }
}
