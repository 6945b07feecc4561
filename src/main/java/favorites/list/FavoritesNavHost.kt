package favorites.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.design.utils.ClipboardLocal
import app.design.utils.ScrollConfigLocal
import app.design.utils.WindowInfoLocal
import app.navigation8.ActivityIntentFactoryProvider
import app.navigation8.FragmentFactoryProvider

class FavoritesNavHost(val receiver: FavoriteListFragment) {

    @Composable
    operator fun invoke() {
        // Composables read these locals from inside this block, so the screen must compose within
        // it. requireActivity throws IllegalStateException if the fragment is not attached.
        CompositionLocalProvider(
            ScrollConfigLocal.localValue provides receiver.requireActivity(),
            WindowInfoLocal.localValue provides receiver.parentFragmentManager,
            ActivityIntentFactoryProvider.localValue provides receiver.activityIntentFactory,
            FragmentFactoryProvider.localValue provides receiver.fragmentFactory,
            ClipboardLocal.localValue provides receiver.navigationController
        ) {
            // The trailing () calls the invoke operator, composing the screen inside the
            // providers.
            FavoritesScreenContent(receiver)()
        }
    }
}
