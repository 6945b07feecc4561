/*
 * Fills a lazy list with the profile rows of a Success state. The order is an optional login
 * header, then account cards, one fixed item, service cards, a second fixed item and preference
 * cards. A popup row holding the shared sheet flag comes last when no login header is shown.
 */
package app.ui4

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import profile.presentation.Destination
import profile.presentation.ProfileState

internal class DestinationListBuilder(
    private val state: ProfileState,
    private val onDestinationClicked: (Destination) -> Unit,
    private val sheetOpen: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The cast means this builder must only run with a Success state, because any other state
        // throws ClassCastException.
        val success = state as ProfileState.Success
        val onClick = onDestinationClicked
        if (success.showLogin) {
            scope.item { HeaderItemRenderer(onClick) }
        }
        for (card in success.accountCardViewData) {
            scope.item { FirstItemRenderer(card, onClick, state) }
        }
        scope.item(content = FavoriteComposables.firstItemComposable)
        for (card in success.serviceCardViewData) {
            scope.item { LastItemRenderer(card, onClick, state) }
        }
        scope.item(content = FavoriteComposables.secondItemComposable)
        for (card in success.preferenceCardViewData) {
            scope.item { CardListItem(card, onClick, state) }
        }
        if (!success.showLogin) {
            scope.item { PopupActionItem(sheetOpen) }
        }
    }
}
