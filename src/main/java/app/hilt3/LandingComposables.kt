package app.hilt3

import androidx.compose.runtime.Composable
import app.feed.ui2.loyaltyScreen

internal object LandingComposables {

    /**
     * Passes null to loyaltyScreen; the lambda is shared by every composition that hosts it.
     */
    val landingContent: @Composable () -> Unit = {
        loyaltyScreen(null)
    }
}
