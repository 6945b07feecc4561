/*
 * Holds composable lambdas as vals of a singleton object, so each lambda is created once and can
 * be handed to other composables as a slot. Each lambda passes its parameters straight on to a
 * single composable call, and two of them also add top padding taken from the theme spacings.
 */
package app.favourite.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.label.text.UiText
import app.ui.theme3.ThemeLocals
import belbetor.viewdata.DepositViewData

internal object FavouriteComposables {
    val itemSlotLambda = @Composable { value: UiText -> TitleText(value = value) }

    val slotLambda = @Composable { value: UiText -> PriceText(value = value) }

    /**
     * This lambda takes no parameters, so it fits a plain composable slot. Its top padding uses
     * the large spacing, read from the current theme each time it composes.
     */
    val dividerLambda = @Composable {
        FavouriteScreen(
            modifier = Modifier.padding(
                top = ThemeLocals.spacings.current.large()
            )
        )
    }

    val spacerLambda = @Composable { delta: Int, tint: Color ->
        AnimatedQuantity(
            quantity = delta,
            color = tint
        )
    }

    /**
     * Padding is added here rather than by the caller, using the medium theme spacing.
     */
    val labelLambda = @Composable { text: UiText, tint: Color ->
        BonusDescription(
            text = text,
            tint = tint,
            modifier = Modifier.padding(
                top = ThemeLocals.spacings.current.medium()
            )
        )
    }

    val badgeLambda = @Composable { badge: DepositViewData -> DepositLabel(badge = badge) }

    val titleLambda = @Composable { text: UiText -> PlainText(text = text) }
}
