/*
 * Supplies card content that draws an AdvertisementCard for an Available advertisement state,
 * stretched to full width with its height fitted to its content.
 */
package app.bubble.ui

import Qv.AdvertisementState.Available
import Uv.AdvertisementCard
import WO.CardOptions
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ClickableCardComposables {
    /**
     * The third argument, the CardOptions, is ignored; only the caller's modifier, the state's
     * model and the click callback reach the card.
     */
    val clickableCardContent: @Composable (Modifier, Available, CardOptions, () -> Unit) -> Unit =
        { modifier, viewData, _, onClick ->
            AdvertisementCard(
                modifier.fillMaxWidth().wrapContentHeight(),
                viewData.model,
                onClick
            )
        }
}
