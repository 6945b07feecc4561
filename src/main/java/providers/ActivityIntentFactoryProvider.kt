package providers

import androidx.compose.runtime.staticCompositionLocalOf
import app.navigation8.IntentFactory

/**
 * The activity intent factory a screen's fragment or activity provides to its composables; reading it
 * without a provider throws.
 */
val ActivityIntentFactoryProvider = staticCompositionLocalOf<IntentFactory> {
    error("No ActivityIntentFactory provided")
}
