/*
 * Draws the share screen from a ScreenState. renderContent works out the header title, the bottom
 * button's label and whether the button is enabled. It then builds an AppieSurface with
 * ActionLinkContent as the top bar, OptionButtonContent as the bottom bar and ShareScaffoldContent
 * as the body. The body crossfades into StateSlotContent, which calls back into renderLoading for
 * Loading and renderDetails for Success. Callbacks pass straight through to those wrappers, and
 * the only state kept here is the scroll position in renderDetails.
 */
package app.compose

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.gifting.ui.TwoLineText
import app.loyalty.BalanceChangeErrorReason
import app.ui.components.AppieSurface
import app.ui.theme3.ThemeLocals
import campaign.state.ScreenState

object ShareScreens {

    /**
     * A centred column that fills the space it is given, with a small 16dp spinner in the divider
     * colour above a centred headline.
     */
    @Composable
    fun renderLoading() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ThemeLocals.colors.current.divider(),
                strokeWidth = 1.5.dp
            )
            Text(
                text = stringResource(R.string.starting),
                modifier = Modifier.padding(top = ThemeLocals.spacings.current.spacingMedium()),
                textAlign = TextAlign.Center,
                style = ThemeLocals.typography.current.headlineLarge()
            )
        }
    }

    @Composable
    fun renderDetails(state: ScreenState.Success) {
        // The scroll position survives recomposition, and verticalScroll lets the headline, spacer
        // and image row scroll when they are taller than the screen.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxSize()
                .padding(horizontal = ThemeLocals.spacings.current.spacingSmall()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.transaction_completed),
                modifier = Modifier
                    .padding(
                        top = ThemeLocals.spacings.current.spacingLarge(),
                        bottom = ThemeLocals.spacings.current.spacingSmall()
                    )
                    .padding(horizontal = ThemeLocals.spacings.current.spacingXSmall()),
                textAlign = TextAlign.Center,
                style = ThemeLocals.typography.current.headlineLarge()
            )
            Spacer(
                Modifier
                    .height(ThemeLocals.spacings.current.spacingXLarge())
            )

            val resources = resources()
            // The campaign name is resolved with the current resources, and the three float sizes
            // go to TwoLineText unchanged.
            TwoLineText(
                imageUrl = state.imageUrl,
                description = state.campaignName.resolve(resources),
                trailingSize = 150f,
                leadingSize = 120f,
                edgePadding = 84f
            )
        }
    }

    @Composable
    fun renderContent(
        state: ScreenState,
        onClick: () -> Unit,
        onOptionClick: (String, ScreenState) -> Unit,
        onSubmit: (String, String) -> Unit,
        onTextChange: (String) -> Unit,
        onValueChange: (String) -> Unit,
    ) {
        // The header title is the resolved campaign name on Error, a fixed success string on
        // Success, and empty while Loading.
        val text = when (state) {
            is ScreenState.Error -> state.campaignName.resolve(resources())
            is ScreenState.Success -> stringResource(R.string.transaction_completed_success)
            ScreenState.Loading -> ""
        }
        // On Error with one of the four link or stamp reasons, the label offers credit entry only
        // when content is present. For example, LINK_EXPIRED with null content gives the close
        // label. Every other error reason also gives close, and Loading or Success get the no-code
        // credit entry label.
        val optionText =
            if (state is ScreenState.Error) {
                when (state.errorReason) {
                    BalanceChangeErrorReason.LINK_CONSUMED,
                    BalanceChangeErrorReason.LINK_EXPIRED,
                    BalanceChangeErrorReason.LINK_NOT_FOUND,
                    BalanceChangeErrorReason.NOT_ENOUGH_STAMPS ->
                        if (state.content != null) {
                            stringResource(R.string.enter_credit_info)
                        } else {
                            stringResource(R.string.close)
                        }

                    else -> stringResource(R.string.close)
                }
            } else {
                stringResource(R.string.enter_credit_info_with_no_code)
            }

        // The button is disabled only while Loading, because ScreenState has just the three cases
        // matched above.
        val enableButton = state is ScreenState.Success || state is ScreenState.Error

        // Only Success carries a transaction, so in every other state PrimaryButton gets a null
        // stampTransferState.
        val transaction =
            (state as? ScreenState.Success)?.transaction

        // Each slot builds its wrapper object and invokes it at once, so every recomposition of a
        // slot makes a new wrapper. The body slot passes its PaddingValues on to
        // ShareScaffoldContent.
        AppieSurface(
            topBar = {
                ActionLinkContent(
                    state = state,
                    text = text,
                    onClick = onClick,
                    onValueChange = onValueChange
                )()
            },
            bottomBar = {
                OptionButtonContent(
                    label = optionText,
                    icon = transaction,
                    onClick = onOptionClick,
                    state = state,
                    enabled = enableButton
                )()
            },
            content = {
                ShareScaffoldContent(
                    state = state,
                    onSubmit = onSubmit,
                    onTextChange = onTextChange
                )(it)
            }
        )
    }
}
