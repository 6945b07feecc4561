/*
 * Draws the opt-in bar: an 8 dp elevated surface lifted above the navigation bar by
 * navigationBarsPadding, holding a full-width RetryButton whose horizontal inset comes from the
 * caller's paddingValues plus a medium vertical margin. onOptInClick is passed to both of the
 * button's click callbacks, so either one triggers the opt-in.
 */
package app.benefit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.CampaignInfo
import app.ui.components.RetryButton
import androidx.compose.material.Surface
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

@Composable
internal fun OptInButtonSection(
    progressButtonViewData: CampaignInfo,
    paddingValues: PaddingValues,
    onOptInClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.navigationBarsPadding(),
        color = ThemeLocals.colors.current.surface,
        elevation = 8.dp,
    ) {
        RetryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues)
                .padding(vertical = ThemeLocals.spacings.current.medium),
            onClick = onOptInClick,
            onRetryClicked = onOptInClick,
            viewData = progressButtonViewData,
        )
    }
}
