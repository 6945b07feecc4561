package app.ui4

import androidx.compose.runtime.Composable
import profile.presentation.Destination
import profile.presentation.ProfileItemViewData
import profile.presentation.ProfileState

@Composable
internal fun LastItemRenderer(
    destination: ProfileItemViewData,
    onDestinationClicked: (Destination) -> Unit,
    state: ProfileState
) {
    // Null for an empty list, in which case no card equals it and every card would get a divider.
    val last = (state as ProfileState.Success).serviceCardViewData.lastOrNull()
    val card = destination
    // Every item except the last one of the section gets a divider
    val changed = card != last
    showDestinationItem(card, onDestinationClicked, changed)
}
