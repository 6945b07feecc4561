package app.cards.connected

import androidx.compose.runtime.Composable
import app.ui.components3.DebitCardSettingsScreen

/** The connected cards screen's content: the member's debit cards over the fragment's view model. */
@Composable
internal fun ConnectedCardsFragment.ConnectedCardsScreen() = DebitCardSettingsScreen(viewModel)
