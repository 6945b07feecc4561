package app.hilt3

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

internal object LandingComposables {

    /**
     * The landing of the hosting fragment's view model (issue 76, session 50: WalletLandingScreen, as loyaltyScreen
     * of app/feed/ui2/LoyaltyScreen.kt is still out); the lambda is shared by every composition that hosts it.
     */
    val landingContent: @Composable () -> Unit = {
        WalletLandingScreen(viewModel())
    }
}
