/*
 * Wraps the favorite list screen in composition locals taken from the owning fragment. Composables
 * below read the fragment's activity, parent fragment manager, navigator, tracker and image loader
 * through these keys instead of receiving them as parameters.
 */
package favorites.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.design.utils.ClipboardLocal
import app.design.utils.ScrollConfigLocal
import app.design.utils.WindowInfoLocal
import providers.ActivityIntentFactoryProvider
import providers.FragmentFactoryProvider

class FavoritesNavHost(val receiver: FavoriteListFragment) {

    @Composable
    operator fun invoke() {
        // requireActivity throws if the fragment is not attached to an activity when this
        // composition runs.
        CompositionLocalProvider(
            ScrollConfigLocal provides receiver.requireActivity(),
            WindowInfoLocal provides receiver.parentFragmentManager,
            ActivityIntentFactoryProvider provides receiver.navigator,
            FragmentFactoryProvider provides receiver.tracker,
            ClipboardLocal provides receiver.imageLoader
        ) {
            FavoritesScreenContent(receiver)()
        }
    }
}
