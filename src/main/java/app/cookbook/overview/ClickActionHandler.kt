/*
 * Zero-argument callback that asks the view model to navigate to the login destination.
 */
package app.cookbook.overview

import cookbook.view2.CookbookEvent

class ClickActionHandler(private val viewModel: CookbookOverviewViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo(CookbookEvent.Login)
    }
}
