package app.advertisement3

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holds the composition local through which screens hand the advertisement click handler down to
 * their composables.
 */
internal object CachedInstanceHolder {

    val sharedInstance = staticCompositionLocalOf<AdvertisementClickHandler> {
        error("No AdvertisementClickHandler provided")
    }

}
