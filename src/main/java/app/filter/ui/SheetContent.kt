/*
 * Lays out a sheet body: the caller's content fills an outer Box, and when a CampaignInfo is
 * given, a full-width Surface aligned to the bottom center draws the filter buttons over that
 * content. Colors and paddings come from ThemeLocals.
 */
package app.filter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.CampaignInfo
import app.ui.theme3.ThemeLocals

@Composable
fun SheetContent(
    modifier: Modifier,
    state: CampaignInfo?,
    content: @Composable BoxScope.() -> Unit,
    onShowResultsClicked: () -> Unit,
    onDismissClicked: (() -> Unit)?,
    onRetryClicked: () -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        // The 72dp bottom padding keeps room under the content for the button bar, and it stays
        // even when state is null and no bar is drawn.
        Box(modifier = Modifier.padding(bottom = 72.dp)) {
            content()
        }
        state?.let {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeLocals.colors.current.background)
                    .padding(
                        horizontal = ThemeLocals.spacings.current.medium,
                        vertical = ThemeLocals.spacings.current.small,
                    )
                    .align(Alignment.BottomCenter),
            ) {
                // The value FilterButtonsContent returns is invoked at once to emit the buttons.
                FilterButtonsContent(
                    onShowResultsClicked,
                    onDismissClicked,
                    onRetryClicked,
                    state,
                )()
            }
        }
    }
}
