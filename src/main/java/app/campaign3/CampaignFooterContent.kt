package app.campaign3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.stamps.ui.BookletTooltipCard
import app.stamps4.StampsState
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import coil.compose.AsyncImage
import velsario.campaign.CampaignViewData

/**
 * The campaign header's footer: the member's booklet card (a click opens the campaign's stamps, [onPrimaryClick]; its
 * tooltip's dismissal is [onSecondaryClick]) under the campaign's stamp, whose taps count towards the easter egg
 * ([onTertiaryClick]) when the campaign has one.
 *
 * the tree's app.banner.showBanner is another version (its card takes the campaign's
 * name and stamp, its decorations and premium banner read fields this CampaignViewData has not: out), so the footer is
 * built here from the built view data with the built card.
 */
@Composable
internal fun CampaignFooterContent(
    scope: ColumnScope,
    screenSize: ScreenSize,
    viewData: CampaignViewData,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
) {
    val padding = ThemeLocals.spacings.current.contentPadding
    viewData.stampImageUrl?.let { stamp ->
        val trigger = if (viewData.easterEggViewData != null) Modifier.clickable(onClick = onTertiaryClick) else Modifier
        AsyncImage(
            model = stamp,
            contentDescription = viewData.campaignName,
            modifier = with(scope) { Modifier.align(Alignment.CenterHorizontally) }
                .padding(top = padding)
                .size(if (screenSize.isWide) 96.dp else 72.dp)
                .then(trigger),
        )
    }
    val booklet = viewData.bookletViewData
    BookletTooltipCard(
        // The caller's column centres the card, as wide as the screen's content column at most.
        modifier = with(scope) { Modifier.align(Alignment.CenterHorizontally) }
            .widthIn(max = dimensionResource(2131165625))
            .fillMaxWidth()
            .padding(start = padding, top = padding, end = padding),
        bookletViewData = booklet,
        tooltipViewData = viewData.tooltipViewData,
        // The card's empty state: the member has not saved a stamp yet.
        isCompleted = booklet is StampsState.Available && booklet.fullBookletsCount == 0 && booklet.stampsOnCurrentCard == 0,
        onClick = onPrimaryClick,
        onTooltipDismiss = onSecondaryClick,
    )
}
