/*
 * Holds the composable body for two unrelated slots, chosen by the kind given at construction,
 * with untyped fields that each kind casts to what it needs. Kind 0 animates between favorite list
 * states and renders each one with FavoriteListAnimatedContent; any other kind shows a campaign
 * section for a screen size.
 */
package favorites.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import velsario.campaign.CampaignViewData
import app.campaign5.FenvoTiaSection
import app.settings.SnackbarHostState
import app.ui.animation.ContentTypeKey
import app.windowsize.ScreenSize
import favorites.list.FavoriteListViewModel
import kotlinx.coroutines.CoroutineScope
import sharedlist.viewdata.SharedListState

private class FavoriteListContentSlot(private val kind: Int, private val state: Any, private val viewModel: Any, private val onRetry: Any, private val onItemClick: Any, private val onSecondaryClick: Any) {
    @Composable
    fun invoke(p0: Any) {
        when (kind) {
            0 -> {
                val padding = p0 as PaddingValues
                // Reading State.value inside the composable subscribes to it, so a new list state
                // recomposes the slot and starts a transition.
                val value = (state as State<SharedListState>).value
                // Remembered without keys, so one ContentTypeKey instance lasts for this slot's
                // whole time in composition.
                val contentKey = remember { ContentTypeKey(1) }
                // In kind 0 the fields hold other roles than their names suggest: onSecondaryClick
                // is the list state, onRetry the coroutine scope and onItemClick the snackbar
                // state.
                val listState = onSecondaryClick as LazyListState
                val scope = onRetry as CoroutineScope
                val listViewModel = viewModel as FavoriteListViewModel
                val snackbarState = onItemClick as SnackbarHostState
                AnimatedContent(
                    targetState = value,
                    transitionSpec = favoriteListTransitionSpec,
                    label = "animated-favorite-list-content",
                    contentKey = contentKey
                ) { viewData ->
                    FavoriteListAnimatedContent(listViewModel, scope, snackbarState, listState, padding, viewData)
                }
            }
            else -> { val screen = state as ScreenSize; val lane = (viewModel as CampaignViewData).fenvoTiaViewData; FenvoTiaSection(screen, lane, onRetry as Function0<Unit>, onItemClick as Function1<Any, Unit>, onSecondaryClick as Function1<Any, Unit>) }
        }
    }
}
