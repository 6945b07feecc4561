/*
 * Draws the debit card settings screen from the state that ConnectedCardsViewModel exposes. A
 * header row comes first, and then one branch for each ViewState variant: a card list for
 * CardsAvailable, showDateMessage for Loading, info content for EnrollNotAvailable, and a
 * ProgressIndicator with retry for Error. User actions are passed down as view model method
 * references, so the child composables never hold the view model itself. CardSettingsContent and
 * CardHeader give page titles the same padded, layered titleMedium style.
 */
package app.ui.components3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cards.DebitCardViewData
import app.cards.ViewState
import app.cards.connected.ConnectedCardsViewModel
import app.ui.components.showDateMessage
import app.ui.components.ProgressIndicator
import app.ui.components.TitledContent
import app.ui.theme3.ThemeLocals
import app.design.utils.resources
import app.label.text.UiText

@Composable
internal fun DebitCardSettingsScreen(viewModel: ConnectedCardsViewModel = hiltViewModel()) {
    // The by delegate recomposes this screen whenever a new state is emitted, and collection
    // pauses while the lifecycle is below STARTED.
    val uiStateFlow by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val spacings = ThemeLocals.spacings.current

    // One full-size modifier is shared by the Column and by the Loading and Error branches, so
    // those branches fill the whole screen too.
    val modifier = Modifier.fillMaxSize()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitledContent(
            title = PlaceholderContents.placeholderContent,
            modifier = Modifier.height(spacings.screenPadding),
            content = BackHandlerContent(viewModel)
        )

        // The delegated value is bound to a local first, because a delegated property cannot be
        // smart-cast in the is branches below.
        when (val uiState = uiStateFlow) {
            is ViewState.CardsAvailable ->
                CardSettingsContent(
                    uiState,
                    onConnectCardClicked = viewModel::onConnectCardClicked,
                    onMoreInfoClicked = viewModel::onMoreInfoClicked,
                    onCardRadioButtonClicked = viewModel::onCardRadioButtonClicked,
                    onTermsClicked = viewModel::onTermsClicked,
                    onCardSettingsClicked = viewModel::onCardSettingsClicked
                )

            is ViewState.Loading -> showDateMessage(modifier = modifier)
            is ViewState.EnrollNotAvailable -> MoreInfoContent(uiState) { viewModel.onMoreInfoClicked() }
            is ViewState.Error ->
                ProgressIndicator(
                    modifier = modifier,
                    state = uiState.indicatorState,
                    onRetryClicked = viewModel::onRetryClicked
                )
        }
    }
}

@Composable
private fun CardSettingsContent(
    cardsAvailable: ViewState.CardsAvailable,
    onConnectCardClicked: () -> Unit,
    onMoreInfoClicked: () -> Unit,
    onCardRadioButtonClicked: (DebitCardViewData) -> Unit,
    onTermsClicked: () -> Unit,
    onCardSettingsClicked: (DebitCardViewData) -> Unit
) {
    val spacings = ThemeLocals.spacings.current

    // zIndex(1f) draws the title above siblings in the same parent that keep the default z-index
    // of 0.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = spacings.medium,
            end = spacings.medium,
            bottom = spacings.large
        )
        .zIndex(1f)
    // The UiText title is resolved to a String against the current resources when the title is
    // composed.
    Text(
        text = cardsAvailable.pageTitle.resolve(resources()),
        modifier = modifier,
        style = ThemeLocals.typography.current.titleMedium
    )

    // Emitted after the title, so in the enclosing Column it is placed below it.
    ConnectedCardsSection(
        cardsAvailable,
        onConnectCardClicked,
        onMoreInfoClicked,
        onCardRadioButtonClicked,
        onTermsClicked,
        onCardSettingsClicked
    )
}

/**
 * The expression body returns CardHeader's Unit, and also then runs renderInfoContent, so the
 * header is emitted first and the info content goes under it.
 */
@Composable
private fun MoreInfoContent(
    cardsInfoView: ViewState.EnrollNotAvailable,
    onMoreInfoClicked: () -> Unit
) = CardHeader(cardsInfoView.pageTitle).also {
    renderInfoContent(cardsInfoView, onMoreInfoClicked)
}

/**
 * Renders a title with the same padding, layer and typography as the CardSettingsContent title,
 * taking a raw UiText instead of a whole state.
 */
@Composable
private fun CardHeader(title: UiText) {
    val spacings = ThemeLocals.spacings.current

    val modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = spacings.medium,
            end = spacings.medium,
            bottom = spacings.large
        )
        .zIndex(1f)
    Text(
        text = title.resolve(resources()),
        modifier = modifier,
        style = ThemeLocals.typography.current.titleMedium
    )
}
