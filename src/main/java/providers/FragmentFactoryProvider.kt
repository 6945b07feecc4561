package providers

import androidx.compose.runtime.staticCompositionLocalOf
import navigation.FragmentNavigator

/**
 * The fragment factory a screen's fragment or activity provides to its composables; reading it
 * without a provider throws.
 */
val FragmentFactoryProvider = staticCompositionLocalOf<FragmentNavigator> {
    error("No FragmentFactory provided")
}
