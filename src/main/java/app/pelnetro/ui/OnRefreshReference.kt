/*
 * Adapts the view model's refresh call to a no-argument callback that holds no other state.
 */
package app.pelnetro.ui

import pelnetro.presentation.PelneTroViewModel

/**
 * Reloads the delivery discounts
 * */
internal class OnRefreshReference(private val viewModel: PelneTroViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshPelneTro()
    }
}
