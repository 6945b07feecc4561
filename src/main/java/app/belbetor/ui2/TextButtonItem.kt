/*
 * Builds a full-width text link button item on a transparent container, labelled by the shared
 * text button lambda, whose click hands the terms and conditions URL to onClick.
 */
package app.belbetor.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components.TextLinkButton as AppieTextButton
import velsario.campaign.CampaignViewData
import app.ui.theme3.LocalSpacing

/**
 * A null termsAndConditionsUrl is passed on as an empty string. fillMaxWidth comes before the
 * bottom padding, so the large spacing is reserved below the full-width button.
 */
internal fun textButtonItem(
    contentPadding: PaddingValues,
    onClick: (String) -> Unit,
    item: CampaignViewData.AboutViewData,
): @Composable LazyItemScope.() -> Unit = {
    AppieTextButton(
        onClick = { onClick(item.termsAndConditionsUrl.orEmpty()) },
        modifier =
            Modifier
                .padding(contentPadding)
                .fillMaxWidth()
                .padding(bottom = LocalSpacing.current.large),
        containerColor = Color.Transparent,
        content = BelbetorComposables.textButtonLambda,
    )
}
