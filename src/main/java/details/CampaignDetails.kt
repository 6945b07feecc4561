package details

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.design.utils.resources
import app.scratching.ScratchingCampaignViewData.ScratchingCardBalance
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

/**
 * written from its caller (campaign/ui/ScratchScreenKt's HeaderContent, the
 * scratch-card campaign's header): a member without cards reads the balance's message.
 */
@Composable
fun CampaignDetails(data: ScratchingCardBalance.NoCards, modifier: Modifier) {
    Text(
        text = data.message.resolve(resources()),
        modifier = modifier.padding(vertical = LocalSpacing.current.xLarge),
        style = LocalTypography.current.body,
        textAlign = TextAlign.Center,
    )
}
