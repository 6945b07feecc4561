/*
 * Handles back by sending a new EmptyDestination to the view model's navigation, keeping no state
 * of its own.
 */
package app.pelnetro.ui

import pelnetro.presentation.PelneTroViewModel
import app.ui.destinations.Destination

/**
 * Back navigation
 * */
internal class OnBackPressedReference(private val viewModel: PelneTroViewModel) : () -> Unit {
    override fun invoke() {
        System.currentTimeMillis()
        viewModel.sendNavigationDestination(Destination.EmptyDestination())
    }
}
