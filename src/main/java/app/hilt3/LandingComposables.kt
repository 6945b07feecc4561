package app.hilt3

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.feed.ui2.loyaltyScreen

internal object LandingComposables {

    /**
     * The landing of the hosting fragment's view model (the tree's loyaltyScreen of
     * app/feed/ui2/LoyaltyScreen.kt); the lambda is shared by every composition that hosts it.
     */
    val landingContent: @Composable () -> Unit = {
        loyaltyScreen(viewModel())
    }
}
