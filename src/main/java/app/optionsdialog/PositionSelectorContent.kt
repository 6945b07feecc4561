/*
 * Lays out the two-choice selector shown inside the options dialog in a vertically scrollable
 * column: a centered title, two option buttons, a confirm button and an optional tip or link area.
 * Tapping an option only reports that position through onPositionSelected. The highlight follows
 * viewData.selectedPosition, so the caller must feed the new selection back. Confirm and the
 * bottom link both report whatever position viewData currently holds as selected.
 */
package app.optionsdialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.TypedButton as AppieButton
import app.ui.components.ButtonVariant
import app.ui.theme3.LocalShapes
import app.ui.theme3.ThemeLocals.colorTheme as LocalColorTheme
import app.ui.theme3.LocalScreenSize
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography
import app.design.utils.resources

@Composable
internal fun PositionSelectorContent(
    viewData: OptionsDialogViewData,
    onPositionSelected: (position: OptionPosition) -> Unit,
    onPositionConfirmed: (position: OptionPosition) -> Unit,
    onBottomLinkClick: (position: OptionPosition) -> Unit,
) {
    // Scrolling keeps the confirm button reachable when the surrounding dialog caps its height.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = LocalScreenSize.current.size.margin,
                vertical = LocalSpacings.current.large,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = viewData.title.resolve(resources()),
            color = LocalColorTheme.current.primary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.bodyLarge,
        )

        Spacer(modifier = Modifier.size(LocalSpacings.current.large))

        val firstPosition = OptionPosition.First
        val secondPosition = OptionPosition.Second

        // A button highlights only when selectedPosition equals its position, so a selection of
        // First lights the first button and leaves the second one outlined.
        val isFirstSelected = viewData.selectedPosition == firstPosition
        ActionButton(
            viewData = viewData.firstOption,
            isSelected = isFirstSelected,
            onClick = { onPositionSelected(OptionPosition.First) },
        )

        Spacer(modifier = Modifier.size(LocalSpacings.current.small))

        val isSecondSelected = viewData.selectedPosition == secondPosition
        ActionButton(
            viewData = viewData.secondOption,
            isSelected = isSecondSelected,
            onClick = { onPositionSelected(OptionPosition.Second) },
        )

        Spacer(modifier = Modifier.size(LocalSpacings.current.large))

        // Confirm sends viewData's current selectedPosition rather than the last tapped option, so
        // a tap the caller has not yet written back is not what gets confirmed.
        AppieButton(
            variant = ButtonVariant.PRIMARY,
            onClick = { onPositionConfirmed(viewData.selectedPosition) },
            modifier = Modifier.fillMaxWidth(),
            shape = LocalShapes.current.button,
            content = {
                ButtonLabelContent(viewData = viewData)
            },
        )

        // The footer is composed only if at least one of tip or link is present, and either of
        // them may still be null when passed on.
        if (viewData.bottomTip != null || viewData.bottomLink != null) {
            OptionsDialogContent(
                bottomTipText = viewData.bottomTip,
                bottomLinkText = viewData.bottomLink,
                onBottomLinkClick = {
                    onBottomLinkClick(viewData.selectedPosition)
                },
            )
        }
    }
}
