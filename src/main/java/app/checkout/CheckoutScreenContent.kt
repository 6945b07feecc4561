/*
 * Lays out the checkout submit area from a SubmitViewData, stacking payment notes, an optional
 * price section, the submit button and an optional terms section. They sit in an inner column
 * whose width is capped, centred in an outer column that spans the full width. The callbacks are
 * not called here; they are handed to the button and to the terms section.
 */
package app.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.overview2.SubmitViewData
import androidx.compose.ui.res.dimensionResource
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.design.utils.testTagged
import app.ui.theme3.LocalSpacings

/**
 * Renders the checkout screen content based on the provided state.
 *
 * @param state The data required to render the UI.
 * @param onBack Callback for the button showing [SubmitViewData.buttonText].
 * @param onPrimaryClick First callback of the payment terms section.
 * @param onSecondaryClick Second callback of the payment terms section.
 * @param onTertiaryClick Third callback of the payment terms section.
 */
@Composable
fun CheckoutScreenContent(
    state: SubmitViewData,
    onBack: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit
) {
    // The outer column fills the width and centres the inner one, so on a wide screen the capped
    // content stays in the middle.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top padding is medium only when a full price is shown; otherwise the content starts
        // flush with the top.
        Column(
            modifier = Modifier
                .widthIn(max = dimensionResource(2131165625))
                .padding(
                    start = LocalSpacings.current.medium,
                    top = if (state.fullPriceText != null) LocalSpacings.current.medium else 0.dp,
                    end = LocalSpacings.current.medium,
                    bottom = LocalSpacings.current.medium
                )
        ) {
            // Each note is followed by a medium spacer, so the last note is also spaced from what
            // comes next; an empty list renders nothing.
            state.paymentNotes.forEachIndexed { index, note ->
                val componentId = ComponentId(ComponentType.TEXT).apply {
                    screen = "checkout"
                    hint = "note{$index}"
                }
                InfoTextRow(Modifier.testTagged(componentId, false), note)
                Spacer(Modifier.height(LocalSpacings.current.medium))
            }

            // The price section appears only when fullPriceText is non-null; without
            // refundTooltipViewData the tooltip text is null and auto-show is false.
            state.fullPriceText?.let { fullPriceText ->
                val tooltip = state.refundTooltipViewData
                PriceSection(
                    state.priceInformationText,
                    fullPriceText,
                    state.fullPriceContentDescription,
                    state.reducedPriceText,
                    state.reducedPriceContentDescription,
                    tooltip?.tooltipText,
                    tooltip?.autoShowTooltip ?: false
                )
            }

            // A large gap separates the notes and price from the button, and a small gap separates
            // the button from the terms.
            Spacer(Modifier.height(LocalSpacings.current.large))
            SubmitButton(onBack, state.buttonText)
            Spacer(Modifier.height(LocalSpacings.current.small))

            // The terms, disclaimer, logo flag and the three click callbacks appear only when
            // paymentTermsText is non-null; otherwise those callbacks are never attached.
            state.paymentTermsText?.let {
                ActionButtonsSection(
                    it,
                    state.paymentDisclaimerText,
                    state.shouldShowThuisWinkelLogo,
                    onPrimaryClick,
                    onSecondaryClick,
                    onTertiaryClick
                )
            }
        }
    }
}
