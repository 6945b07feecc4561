package Uv

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.windowsize.ScreenSize
import shopping.intent.state.GarleTroState

object ChevronComposables {
    /**
     * Adapts the advertisement card (GarleTroCard: AdvertisementCard, which picks its layout by the
     * device) to a stored lambda; argument order here must match the lambda's
     * parameter types.
     */
    val chevronLambda: @Composable (Modifier, GarleTroState.Available, ScreenSize, () -> Unit) -> Unit =
        { modifier, viewData, screenSize, onClick ->
            AdvertisementCard(modifier, viewData.model, onClick)
        }
}
