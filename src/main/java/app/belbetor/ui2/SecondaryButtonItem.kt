/*
 * Builds a full-width secondary button item labelled by the shared secondary button lambda, whose
 * click hands the saving campaign details URL to onClick.
 */
package app.belbetor.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.SecondaryButton as AppieSecondaryButton
import velsario.campaign.CampaignViewData
import app.ui.theme3.LocalSpacing

/**
 * A null savingCampaignDetailsUrl reaches onClick as an empty string, and bottom medium spacing is
 * added inside contentPadding.
 */
internal fun secondaryButtonItem(
    contentPadding: PaddingValues,
    onClick: (String) -> Unit,
    item: CampaignViewData.AboutViewData,
): @Composable LazyItemScope.() -> Unit = {
    AppieSecondaryButton(
        onClick = { onClick(item.savingCampaignDetailsUrl.orEmpty()) },
        modifier = Modifier
            .padding(contentPadding)
            .padding(bottom = LocalSpacing.current.medium)
            .fillMaxWidth(),
        content = BelbetorComposables.secondaryButtonLambda,
    )
}
