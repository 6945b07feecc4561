/*
 * Renders the complete-order screen with both of the fragment's view models. Validation errors go
 * to the fragment's dataSource together with its settingsLauncher, whose result reloads the
 * fragment-scoped view model.
 */
package checkout.completeorder

import android.content.Intent
import nl.ah.appie.model.checkout.OrderValidationModel
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkout2.CompleteOrderScreen

class SettingsContentLambda(private val fragment: PromoListener) {
    @Composable
    operator fun invoke() {
        // Reading .value creates each view model on first access.
        val settingsViewModel = fragment.settingsViewModel.value
        val channelsViewModel = fragment.channelsViewModel.value
        CompleteOrderScreen(
            channelsViewModel,
            { errors: List<OrderValidationModel> ->
                fragment.dataSource.handleValidationErrors(fragment.requireContext(), errors, fragment.settingsLauncher)
            },
            Modifier.fillMaxSize(),
            settingsViewModel
        )
    }
}
