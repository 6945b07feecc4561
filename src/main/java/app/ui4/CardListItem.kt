/*
 * Renders one profile card as a destination row in a lazy list and forwards selection, with the
 * row enabled for every card except the last one.
 */
package app.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import profile.presentation.Destination
import profile.presentation.ProfileItemViewData
import profile.presentation.ProfileState

@Composable
fun LazyItemScope.CardListItem(
    card: ProfileItemViewData,
    onSelect: (Destination) -> Unit,
    cardListState: ProfileState,
) {
    // The last card in the list is shown without a separator.
    showDestinationItem(
        card = card,
        onSelect,
        enabled = card != (cardListState as ProfileState.Success).preferenceCardViewData.last(),
    )
}
