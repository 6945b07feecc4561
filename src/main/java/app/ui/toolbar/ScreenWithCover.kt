/*
 * Lays out a 320 dp cover in which the AdContent banner fills the box. A column drawn over it
 * stacks the back button, the banner text and the banner image. The state tracker is only
 * forwarded to ViewDataBody, which records the image's laid-out size in it.
 */
package app.ui.toolbar

import app.adui.AdContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import velsario.campaign.CampaignViewData.AboutViewData
import androidx.compose.foundation.lazy.grid.LazyGridState
import app.theme5.AppTheme
import app.stamps.ui.ItemFractionTracker

@Composable
fun AboutScreenWithCover(
    state: ItemFractionTracker<LazyGridState>,
    viewData: AboutViewData,
    onBackButtonClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .height(height = 320.dp)
    ) {
        AdContent(theme = viewData.aboutBannerTheme, modifier = Modifier.fillMaxSize())
        Column {
            BackButton(onBackButtonClick = onBackButtonClick)
            // Missing banner text renders as an empty string. The colour comes from the banner
            // theme only when both the theme and its textColor are present; otherwise the theme's
            // primary text colour is used. The text is capped at two lines.
            Text(
                modifier = Modifier.padding(
                    horizontal = AppTheme.dimens.horizontalPadding,
                    vertical = AppTheme.dimens.verticalPadding
                ),
                text = viewData.aboutBannerText.orEmpty(),
                color = viewData.aboutBannerTheme?.textColor?.let { Color(it) }
                    ?: AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
                textAlign = TextAlign.Start,
                maxLines = 2
            )
            ViewDataBody(
                state = state,
                viewData = viewData,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
