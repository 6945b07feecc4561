package app.pelnetro.ui

import pelnetro.presentation.PelneTroViewModel
import app.ui.destinations.Destination

/**
 * User wants to see the bonus terms
 * */
internal class OnBonusTermsReference(private val viewModel: PelneTroViewModel) : () -> Unit {
    override fun invoke() {
        // Bonus terms are shown through the account terms destination.
        viewModel.sendNavigationDestination(Destination.ResourceDestination())
    }
}
