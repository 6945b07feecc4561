/*
 * Lays out a 310 dp header with the AdContent banner behind a row of two halves. The left half
 * holds the back button and banner text, and the right half holds the banner image. Each half
 * takes a weight of one, so the two split the width evenly. The state tracker is only handed on to
 * ViewDataBody.
 */
package app.ui.toolbar

import app.adui.AdContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import velsario.campaign.CampaignViewData.AboutViewData
import androidx.compose.foundation.lazy.grid.LazyGridState
import app.theme5.AppTheme
import app.stamps.ui.ItemFractionTracker

@Composable
fun AboutScreenWithHeader(
    state: ItemFractionTracker<LazyGridState>,
    viewData: AboutViewData,
    onBackButtonClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .height(height = 310.dp)
    ) {
        AdContent(theme = viewData.aboutBannerTheme, modifier = Modifier.fillMaxSize())
        Row(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(weight = 1f)
            ) {
                BackButton(onBackButtonClick = onBackButtonClick)
                // Padded at start, top and bottom only, so the text can reach the left half's
                // right edge. It falls back to an empty string when the banner text is null, and
                // to the theme's primary text colour when the theme or its colour is null.
                // Overflow is shown with an ellipsis.
                Text(
                    modifier = Modifier.padding(
                        start = AppTheme.dimens.horizontalPadding,
                        top = AppTheme.dimens.verticalPadding,
                        bottom = AppTheme.dimens.verticalPadding
                    ),
                    text = viewData.aboutBannerText.orEmpty(),
                    color = viewData.aboutBannerTheme?.textColor?.let { Color(it) }
                        ?: AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // The caller's fillMaxSize is combined with the weight, so the image fills the full
            // height of the right half.
            ViewDataBody(
                state = state,
                viewData = viewData,
                modifier = Modifier.fillMaxSize().weight(weight = 1f)
            )
        }
    }
}
