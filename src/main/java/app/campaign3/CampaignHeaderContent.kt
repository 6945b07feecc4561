/*
 * Shows the campaign's progress button on an elevated surface in the theme's background colour,
 * and draws nothing when the view data has no progress button; the back click is forwarded to the
 * button.
 */
package app.campaign3

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.components.Surface
import app.ui.theme3.LocalColors
import app.windowsize.ScreenSize
import velsario.campaign.CampaignViewData

@Composable
internal fun CampaignHeaderContent(
    viewData: CampaignViewData,
    screenSize: ScreenSize,
    onBackClick: () -> Unit,
) {
    viewData.progressButtonViewData?.let {
        Surface(
            color = LocalColors.current.background,
            elevation = 8.dp,
        ) {
            ResponsiveButtonContent(
                screenSize = screenSize,
                onBackClick = onBackClick,
                button = it,
            )
        }
    }
}
