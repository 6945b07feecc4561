/*
 * Collects the view model's events only while lifecycleOwner is at least STARTED.
 * repeatOnLifecycle stops collecting when the owner drops below STARTED and starts again when it
 * returns. The call suspends its coroutine until the owner is destroyed, so it must be launched
 * from a coroutine that can stay suspended that long.
 */
package app.brand.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import brandpresentation.BrandPageViewModel
import eventflow.toEventFlow
import favorites.FavoriteListLauncher
import kotlinx.coroutines.flow.collectLatest
import navigation.NavigationEvent

object BrandPageLifecycleEffect {
    suspend operator fun invoke(
        lifecycleOwner: LifecycleOwner,
        viewModel: BrandPageViewModel,
        navigator: FavoriteListLauncher,
        onEvent: (NavigationEvent) -> Unit,
    ) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels the work for the previous event if a new one arrives before that
        // work finishes.
        viewModel.events.toEventFlow().collectLatest { event ->
            // Favorite requests are handled here, every other event goes to the caller.
            when (event) {
                is NavigationEvent.AddToFavorites -> navigator.launch(event.product.id, lifecycleOwner, viewModel::onFavoritesLoginSuccess)
                else -> onEvent(event)
            }
        }
    }
}
