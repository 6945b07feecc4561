/*
 * Lays out a campaign banner. It draws the stamp-booklet card first, then a full-size box aligned
 * top-centre that holds the scattered decoration stamps with the premium banner drawn after them.
 * Click callbacks pass through unchanged: banner and tooltip clicks go to the card, and the
 * easter-egg click goes to layoutDecorations, which gives it to one stamp. The card's zIndex of 2
 * keeps it above the box even though it is emitted first.
 */
package app.banner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.zIndex
import app.stamps.ui.BookletTooltipCard
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals
import velsario.campaign.CampaignViewData
import velsario.premiumbanner.PremiumBannerHost

@Composable
fun showBanner(
    modifier: Modifier,
    screenSize: ScreenSize,
    viewData: CampaignViewData,
    onBannerClick: () -> Unit,
    onTooltipClick: () -> Unit,
    onEasterEggClick: () -> Unit,
) {
    val dims = ThemeLocals.spacings.current

    BookletTooltipCard(
        // Drawn above the decorations that follow.
        modifier = modifier
            .zIndex(2f)
            .widthIn(max = dimensionResource(2131165625))
            .padding(start = dims.padding, top = dims.padding, end = dims.padding),
        stampsState = viewData.bookletViewData,
        campaignName = viewData.campaignName,
        stampImageUrl = viewData.stampImageUrl,
        onClick = onBannerClick,
        onTooltipClick = onTooltipClick,
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        layoutDecorations(
            screenSize = screenSize,
            imageUrl = viewData.decorationImageUrl,
            index = viewData.easterEggIndex,
            onEasterEggTriggerClick = onEasterEggClick,
        )
        // Uses the same caller modifier, width cap resource and padding as the card, so the two
        // line up. It is emitted after layoutDecorations so that it is drawn over the stamps
        // inside the box.
        PremiumBannerHost.showPremiumBanner(
            modifier = modifier
                .widthIn(max = dimensionResource(2131165625))
                .padding(start = dims.padding, top = dims.padding, end = dims.padding),
            viewData = viewData.premiumBannerViewData,
        )
    }
}
