/*
 * Builds the header entry of the campaign list, rendering the about rich text as HTML in the large
 * headline style at full width.
 */
package app.belbetor.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.HtmlText
import velsario.campaign.CampaignViewData
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

/**
 * A null aboutRichText renders as empty text, and the large vertical spacing is added inside the
 * caller's contentPadding.
 */
internal fun headerTextItem(
    contentPadding: PaddingValues,
    item: CampaignViewData.AboutViewData,
): @Composable LazyItemScope.() -> Unit = {
    HtmlText(
        text = item.aboutRichText.orEmpty(),
        modifier =
            Modifier
                .padding(contentPadding)
                .padding(vertical = LocalSpacing.current.large)
                .fillMaxWidth(),
        style = LocalTypography.current.headlineLarge,
    )
}
