/*
 * Draws a modal bottom sheet where the user picks between the current and the next bonus period.
 * BonusPeriodSheet opens the sheet and wraps the selection callback so that a pick also hides the
 * sheet. BonusPeriodContent resolves each period's title and period text from resources and draws
 * two PeriodOptionRow entries with a divider between them. Each row's click handler is built by
 * SelectCurrentPeriod or SelectNextPeriod from the resolved period text and the wrapped callback.
 */
package cyrano

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import app.ui.components.BottomSheetScope
import app.ui.components.Divider
import app.ui.components.modalSheet
import app.ui.theme3.ThemeLocals
import app.design.utils.resources
import period.PeriodType

/**
 * One selectable row has a radio icon, then a small title above a large period text. When
 * isEnabled is false, the whole row takes the theme's disabled opacity and the clickable modifier
 * ignores taps.
 */
@Composable
fun PeriodOptionRow(
    title: String,
    period: String,
    isSelected: Boolean,
    modifier: Modifier,
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    // The alpha is applied to the row modifier, so the icon and both texts fade together.
    val alpha = if (isEnabled) ThemeLocals.opacities.current.enabled() else ThemeLocals.opacities.current.disabled()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .alpha(alpha)
            .clickable(
                enabled = isEnabled,
                role = Role.Button,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon has no content description, so accessibility services describe the row only
        // through its texts and its Button role.
        Image(
            modifier = Modifier.Companion.padding(horizontal = ThemeLocals.spacings.current.regular()),
            painter = painterResource(
                if (isSelected) {
                    R.drawable.ic_radio_button_checked
                } else {
                    R.drawable.ic_radio_button
                }
            ),
            contentDescription = null
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Matching spacers above and below the texts give the row vertical padding equal to
            // the regular spacing.
            Spacer(
                modifier = Modifier.Companion.height(ThemeLocals.spacings.current.regular())
            )
            Text(
                text = title,
                color = ThemeLocals.colors.current.secondaryText(),
                style = ThemeLocals.typography.current.bodySmall()
            )
            Text(
                text = period,
                color = ThemeLocals.colors.current.primaryText(),
                style = ThemeLocals.typography.current.headlineLarge()
            )
            Spacer(
                modifier = Modifier.Companion.height(ThemeLocals.spacings.current.regular())
            )
        }
    }
}

/**
 * The sheet can be dismissed with the back button, since isClosableWithBackButton is true, and
 * dismissal goes to onClose.
 */
@Composable
fun BonusPeriodSheet(
    periodSheetViewData: BonusPeriodSheetViewData,
    modifier: Modifier,
    onPeriodSelected: (PeriodType, String) -> Unit,
    onClose: () -> Unit
) {
    // The wrapped callback is remembered per onPeriodSelected and sheet scope, so it is rebuilt
    // only when one of them changes.
    modalSheet(
        modifier = modifier,
        onClose = onClose,
        isClosableWithBackButton = true
    ) { bottomSheetScope: BottomSheetScope ->
        BonusPeriodContent(
            periodSheetViewData,
            remember(onPeriodSelected, bottomSheetScope) {
                // Choosing a period also hides the sheet.
                { periodType: PeriodType, periodString: String ->
                    onPeriodSelected(periodType, periodString)
                    bottomSheetScope.hideSheet()
                }
            }
        )
    }
}

/**
 * The current period row comes first, then the divider, then the next period row.
 */
@Composable
fun BonusPeriodContent(
    sheetData: BonusPeriodSheetViewData,
    onPeriodSelected: (PeriodType, String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val resources = resources()
        val currentPeriod = sheetData.currentPeriod
        val nextPeriod = sheetData.nextPeriod

        // The resolved strings are shown in the rows and are also keys of the remembered click
        // handlers. A changed text therefore rebuilds its handler with the new periodEnd.
        val currentPeriodValue = currentPeriod.period.resolve(resources)
        val nextPeriodValue = nextPeriod.period.resolve(resources)

        PeriodOptionRow(
            title = currentPeriod.title.resolve(resources),
            period = currentPeriodValue,
            isSelected = currentPeriod.isSelected,
            modifier = Modifier,
            isEnabled = currentPeriod.isEnabled,
            onClick = remember(
                currentPeriodValue,
                onPeriodSelected
            ) {
                SelectCurrentPeriod(
                    periodEnd = currentPeriodValue,
                    onPeriodSelected = onPeriodSelected
                )
            }
        )
        // The divider is inset by the regular spacing on both sides, to line up with the row
        // icons' horizontal padding.
        Divider(modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.regular()))
        PeriodOptionRow(
            title = nextPeriod.title.resolve(resources),
            period = nextPeriodValue,
            isSelected = nextPeriod.isSelected,
            modifier = Modifier,
            isEnabled = nextPeriod.isEnabled,
            onClick = remember(
                nextPeriodValue,
                onPeriodSelected
            ) {
                // This follows the same pattern as the current row, but uses the next period's
                // resolved text.
                SelectNextPeriod(
                    periodEnd = nextPeriodValue,
                    onPeriodSelected = onPeriodSelected
                )
            }
        )
    }
}
