/*
 * Shows a full-screen payment disclaimer sheet that reads its state from the injected
 * PaymentDisclaimerViewModel. A title bar with a close control always sits on top. Below it, the
 * sheet shows a loading indicator while the state is Loading, or the disclaimer text once the
 * state is Content. Closing and link taps do no work here: they go straight back to the caller
 * through onClosePressed and onLinkClicked.
 */
package app.compose.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.LoadingIndicator
import app.ui.components.NavigationBack
import app.ui.components.TitledContent
import app.ui.theme3.ThemeLocals
import app.ui.wrappers2.PaymentDisclaimerViewModel
import disclaimer.DisclaimerState

object InfoScreen {
    @Suppress("LongMethod")
    @Composable
    fun Content(
        modifier: Modifier,
        onLinkClicked: (String) -> Unit,
        onClosePressed: () -> Unit,
        viewModel: PaymentDisclaimerViewModel = hiltViewModel(),
    ) {
        // Collection is tied to the lifecycle, so state updates are only gathered while the host
        // is at least started.
        val state by viewModel.state.collectAsStateWithLifecycle()
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Zero elevation and a transparent start colour keep the header flat against the sheet
            // background; the close action is the only content slot.
            TitledContent(
                title = PlaceholderContent.placeholderContent,
                content = {
                    NavigationBack(onClosePressed = onClosePressed)
                },
                elevation = 0.dp,
                startColor = Color.Transparent,
            )
            // Binding state to value gives a stable smart-cast, so the Content branch can read
            // disclaimerText without another cast.
            when (val value = state) {
                is DisclaimerState.Loading -> {
                    // The indicator fills the remaining height, with content padding above and
                    // below.
                    LoadingIndicator(
                        modifier = Modifier
                            .padding(
                                vertical = ThemeLocals.spacings.current.contentPadding(),
                            ).fillMaxSize(),
                    )
                }

                is DisclaimerState.Content -> {
                    // Padding is applied only at start, top and end, so the text runs to the
                    // bottom edge.
                    LinkableBodyText.Render(
                        modifier = Modifier
                            .padding(
                                start = ThemeLocals.spacings.current.contentPadding(),
                                top = ThemeLocals.spacings.current.sectionPadding(),
                                end = ThemeLocals.spacings.current.contentPadding(),
                            ),
                        body = value.disclaimerText,
                        onLinkClicked = onLinkClicked,
                    )
                }
            }
        }
    }
}
