package campaign.ui

import com.eldevex.albertheijn.R

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import app.label.text.RawString
import app.scratching.ScratchingCampaignFixtures
import scratching.ScratchingState.ScratchingCardBalance
import screen.ScreenSize
import app.ui.theme3.ThemeLocals

/**
 * Fixtures for previews of ScratchScreen. Each preview renders the Small screen size with a no-op
 * back handler and differs only in the card balance shown.
 */
internal object PreviewComposables {
    val previewButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.scratching_growth_primary_cta_generic),
            style = ThemeLocals.typography.current.labelLarge(),
        )
    }

    /**
     * Balance in the grace period that is already redeemable, with a fixed validFrom label so the
     * date text has something to show.
     */
    val DatePreview: @Composable () -> Unit = {
        ScratchScreen(
            ScreenSize.Small,
            cardsBalance = ScratchingCardBalance.GracePeriodAndRedeemable(validFrom = "3 March"),
            onToolbarBackClicked = {},
        )
    }

    val SmallCardPreview: @Composable () -> Unit = {
        ScratchScreen(
            ScreenSize.Small,
            cardsBalance = ScratchingCampaignFixtures.campaign.cardsBalance,
            onToolbarBackClicked = {},
        )
    }

    /**
     * Empty state: NoCards carries its own description, given here as a raw string instead of a
     * resource.
     */
    val EmptyCardsPreview: @Composable () -> Unit = {
        ScratchScreen(
            ScreenSize.Small,
            cardsBalance = ScratchingCardBalance.NoCards(
                description = RawString("No cards"),
            ),
            onToolbarBackClicked = {},
        )
    }

    /**
     * Expired balance, passed without extra data.
     */
    val DefaultCardPreview: @Composable () -> Unit = {
        ScratchScreen(ScreenSize.Small, cardsBalance = ScratchingCardBalance.Expired, onToolbarBackClicked = {})
    }

    /**
     * Unavailable balance, passed without extra data.
     */
    val ProgressPreview: @Composable () -> Unit = {
        ScratchScreen(ScreenSize.Small, cardsBalance = ScratchingCardBalance.Unavailable, onToolbarBackClicked = {})
    }
}
