/*
 * Renders the scratch campaign header and switches its content by the balance state. ScratchScreen
 * wraps HeaderContent in a box that animates size changes. HeaderContent builds one padded,
 * full-width modifier and crossfades between branches as the state changes. A cards state shows
 * ResultSection, where the card grid and the button both fire the same start callback, and a
 * no-cards state goes to CampaignDetails. The expired, grace-period and unavailable states each
 * call a small wrapper that adds vertical padding and passes fixed strings to InfoMessage, the
 * shared card layout.
 */
package campaign.ui

import com.eldevex.albertheijn.R

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Surface
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton as SideTitledButton
import app.ui.theme3.LocalShapes as LocalAppShapes
import details.CampaignDetails
import image.source.ImageSource
import androidx.compose.ui.res.dimensionResource
import app.scratch2.ScratchCardGrid
import scratch.ScratchText
import app.scratching.ScratchingCampaignViewData.ScratchingCardBalance as HeaderData
import app.windowsize.ScreenSize
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

/**
 * Content is pushed to the bottom of the column, and numberOfCards drives both the grid and the
 * hint text, so the two stay in step.
 */
@Composable
fun ResultSection(
    numberOfCards: Int,
    imageViewData: ImageSource,
    modifier: Modifier,
    onStartScratchingClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            modifier = Modifier.height(LocalSpacing.current.small)

        )
        // Tapping the grid runs the same callback as the button below, so either one starts
        // scratching.
        ScratchCardGrid(
            numberOfCards = numberOfCards,
            imageSource = imageViewData,
            onClick = onStartScratchingClicked
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.medium))
        ScratchText(
            numberOfCards = numberOfCards,
            title = stringResource(id = R.string.scratch_screen_hint_title),
            subtitle = stringResource(id = R.string.scratch_screen_hint_starting),
            textColor = LocalColors.current.textPrimary
        )
        // widthIn comes before fillMaxWidth, so the button fills the row only up to the max width
        // dimension; padding comes before height, so the 52dp applies inside the top and bottom
        // spacing.
        SideTitledButton(
            modifier = Modifier
                .widthIn(max = dimensionResource(id = R.dimen.scratch_button_max_width))
                .fillMaxWidth()
                .padding(top = LocalSpacing.current.xLarge, bottom = LocalSpacing.current.large)
                .height(52.dp),
            variant = ButtonVariant.TERTIARY,
            onClick = onStartScratchingClicked,
            shape = LocalAppShapes.current.button
        ) {
            Text(text = stringResource(id = R.string.scratch_screen_scratch_button))
        }
        Spacer(modifier = Modifier.height(LocalSpacing.current.large))

    }

}

/**
 * animateContentSize animates the box's height when the crossfaded header swaps to content of a
 * different size, for example from the card grid to an info card.
 */
@Composable
fun ScratchScreen(
    screenSize: ScreenSize,
    viewData: HeaderData,
    onStartScratchingClicked: () -> Unit,

) {
    Box(
        modifier = Modifier.fillMaxWidth().animateContentSize()
    ) {
        HeaderContent(
            screenSize = screenSize,
            viewData = viewData,
            onStartScratchingClicked = onStartScratchingClicked
        )


    }

}

@Composable
fun HeaderContent(
    screenSize: ScreenSize,
    viewData: HeaderData,
    onStartScratchingClicked: () -> Unit,
) {

    // Large screens get xxLarge side padding, and all other screens get xLarge.
    val horizontalPadding = if (screenSize.isLarge) LocalSpacing.current.xxLarge else LocalSpacing.current.xLarge
    // Built once and shared by every branch; padding is applied first, so the full width is
    // measured inside the side padding.
    val modifier = Modifier
        .padding(horizontal = horizontalPadding)
        .fillMaxWidth(fraction = 1f)
    // A fade starts when viewData changes to an unequal value; each branch reads the lambda's data
    // rather than viewData, so the outgoing state keeps showing its own content while it fades
    // out.
    Crossfade(
        targetState = viewData,
        label = "Header Content Crossfade"

    ) { data ->

        when (data) {
            is HeaderData.CardsData -> ResultSection(
                numberOfCards = data.numberOfCards,
                imageViewData = data.imageViewData,
                modifier = modifier,
                onStartScratchingClicked = onStartScratchingClicked
            )

            is HeaderData.NoCards -> CampaignDetails(data, modifier)

            is HeaderData.Expired -> WarningMessage(modifier)

            is HeaderData.GracePeriodAndRedeemable -> FormattedMessage(modifier, data.redeemEndDate)

            is HeaderData.Unavailable -> PlaceholderMessage(modifier)

        }
    }
}

@Composable
fun PlaceholderMessage(modifier: Modifier) {
    // Each wrapper appends vertical padding after the shared modifier, so the side padding and
    // full width are kept.
    InfoMessage(
        modifier = modifier.padding(vertical = LocalSpacing.current.xLarge),
        title = stringResource(id = R.string.scratch_screen_balance_placeholder_title_content_description),
        message = stringResource(id = R.string.scratch_screen_balance_placeholder_content_description)
    )
}

@Composable
fun FormattedMessage(
    modifier: Modifier,
    redeemEndDate: String
) {
    InfoMessage(
        modifier = modifier.padding(vertical = LocalSpacing.current.xLarge),
        title = stringResource(id = R.string.scratch_screen_before_entry_period),
        message = stringResource(id = R.string.scratch_screen_start_date, redeemEndDate)
    )
}

/**
 * Lays out the title and message centered on a card surface; containerColor colors only the title
 * text, while the surface itself always uses surfaceVariant.
 */
@Composable
fun InfoMessage(
    modifier: Modifier,
    title: String,
    message: String,
    containerColor: Color = Color.Unspecified
) {
    Surface(
        modifier = modifier,
        color = LocalColors.current.surfaceVariant,
        shape = LocalAppShapes.current.card
    ) {
        Column(
            modifier = Modifier.padding(vertical = LocalSpacing.current.medium),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = LocalSpacing.current.medium),
                color = containerColor,
                style = LocalTypography.current.heading,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(LocalSpacing.current.large))
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = LocalSpacing.current.medium),
                style = LocalTypography.current.body,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun WarningMessage(modifier: Modifier) {
    // Only this wrapper passes a color, which shows the expired title in the warning color.
    InfoMessage(
        modifier = modifier.padding(vertical = LocalSpacing.current.xLarge),
        title = stringResource(id = R.string.scratch_screen_card_expired_title_content_description),
        message = stringResource(id = R.string.scratch_screen_card_expired_content_description),
        containerColor = LocalColors.current.warning
    )
}
