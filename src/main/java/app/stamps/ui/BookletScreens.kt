/*
 * Builds the stamps booklet card and the bodies shown inside it, all with Compose.
 * BookletTooltipCard wraps everything in one clickable Card and hands its inputs to menuContent,
 * whose returned composable is invoked right away. CampaignProgressCard chooses a body from the
 * StampsState subtype: StampsTitleSection on Error and FullBookletsRow on Loading, with the other
 * two states going to the tooltip bodies. It then layers a Tooltip over that body. Spacing,
 * colours and type styles come from ThemeLocals at composition time, so these functions follow the
 * theme in which they are composed.
 */
package app.stamps.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.label.text.RawString
import app.label.text.ResourceString
import app.stamps4.StampsState
import app.stamps4.TooltipViewData
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import app.ui.theme3.LocalShapes
import app.ui.theme3.ThemeLocals
import tooltip.TooltipPosition
import tooltip.TooltipShape

/**
 * Shows a centred heading over body text, with itemSpacing between them and above and below.
 * Because of fillMaxSize it takes all the space its parent allows. CampaignProgressCard uses it
 * for the Error state.
 */
@Composable
fun StampsTitleSection() {
    Column(
        Modifier.fillMaxSize().padding(vertical = ThemeLocals.spacings.current.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.stamps_title_label),
            color = ThemeLocals.colors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.displaySmall
        )
        // No colour is given here, unlike the heading, so Material3 Text takes the colour from the
        // bodySmall style or, if that style has none, from the ambient content colour.
        Text(
            text = stringResource(R.string.stamps_title_placeholder),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.bodySmall
        )
    }
}

/**
 * The RowScope receiver is needed for weight(1f), so this can only be called inside a Row. Both
 * summaries get weight 1, so they split the width left after the spacers. In a 200dp row with a
 * 15dp columnSpacing, each is (200 - 5 - 15) / 2 = 90dp wide.
 */
@Composable
fun RowScope.FullBookletsRow(count: Int, isEnabled: Boolean, isCompleted: Boolean) {
    // fillMaxHeight lets this summary stretch to the row's height. Inside CampaignProgressCard
    // that height is set by IntrinsicSize.Max, so both summaries match the taller one.
    // Highlighting follows isEnabled.
    FullBookletsSummary(
        Modifier.fillMaxHeight().weight(1f),
        ResourceString(2131952545, null),
        0,
        highlighted = isEnabled
    )
    Spacer(Modifier.width(5.dp))
    StampsSummaryRow(
        RawString(""),
        0,
        count,
        isCompleted,
        isEnabled,
        Modifier.fillMaxHeight().weight(1f)
    )
    // Ends the row with a trailing gap of columnSpacing after the second summary. It takes width
    // before the weighted children share what is left.
    Spacer(Modifier.width(ThemeLocals.spacings.current.columnSpacing))
}

/**
 * The Box lets the Tooltip be placed over the Row instead of beside it. The Tooltip is the later
 * child, so it draws on top.
 */
@Composable
fun CampaignProgressCard(
    bookletViewData: StampsState,
    tooltipViewData: TooltipViewData,
    isCompleted: Boolean,
    isEnabled: Boolean,
    animateStamps: Boolean,
    onTooltipDismiss: () -> Unit,
) {
    Box {
        // height(IntrinsicSize.Max) sizes the row to its tallest child's max intrinsic height,
        // which gives fillMaxHeight children a bounded height to fill. The row has no bottom
        // padding.
        Row(
            Modifier.fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(
                    start = ThemeLocals.spacings.current.contentPadding,
                    end = ThemeLocals.spacings.current.contentPadding,
                    top = ThemeLocals.spacings.current.contentPadding
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each booklet state picks its own body inside the same padded Row. Error shows the
            // title section in place of stamps.
            when (bookletViewData) {
                is StampsState.Available -> RangeTooltip(
                    bookletViewData,
                    tooltipViewData,
                    isCompleted,
                    isEnabled,
                    animateStamps,
                    onTooltipDismiss
                )
                is StampsState.Animated -> ProgressTooltip(
                    bookletViewData,
                    tooltipViewData,
                    isCompleted,
                    isEnabled,
                    animateStamps,
                    onTooltipDismiss
                )
                is StampsState.Error -> StampsTitleSection()
                is StampsState.Loading -> FullBookletsRow(bookletViewData.stampsPerCard, isEnabled, isCompleted)
            }
        }
        // The tooltip is visible only when tooltipViewData.kind is CAMPAIGN_PROGRESS_CARD_TOOLTIP.
        // Any other kind passes false. It shares onTooltipDismiss with the state bodies.
        Tooltip(
            stringResource(2131952549),
            tooltipViewData.kind == TooltipViewData.TooltipKind.CAMPAIGN_PROGRESS_CARD_TOOLTIP,
            TooltipPosition.Bottom,
            TooltipShape(),
            onTooltipDismiss
        )
    }
}

/**
 * Places an image and a label side by side, centred as a group with itemSpacing between them.
 */
@Composable
fun EmptyStateContent() {
    // The bottom padding here mirrors the top padding in CampaignProgressCard, so the empty state
    // and the booklet content sit the same way inside a card.
    Row(
        Modifier.fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(
                start = ThemeLocals.spacings.current.contentPadding,
                end = ThemeLocals.spacings.current.contentPadding,
                bottom = ThemeLocals.spacings.current.contentPadding
            ),
        horizontalArrangement = Arrangement.spacedBy(
            ThemeLocals.spacings.current.itemSpacing,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // CenterStart aligns the painted image inside the Image's own bounds and does not affect
        // its place in the row.
        Image(
            painter = painterResource(R.drawable.empty_stamps3),
            contentDescription = stringResource(R.string.all_empty),
            alignment = Alignment.CenterStart
        )
        Text(
            text = stringResource(R.string.stamps_empty_content_label),
            color = ThemeLocals.colors.current.textSecondary,
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.bodyMedium
        )
    }
}

/**
 * The opt-in covers the clickable Material Card overload. The default for content is evaluated on
 * each call from the isCompleted and bookletViewData passed in. Leaving it out therefore still
 * follows the current state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BookletTooltipCard(
    modifier: Modifier = Modifier,
    bookletViewData: StampsState,
    tooltipViewData: TooltipViewData,
    isCompleted: Boolean,
    isEnabled: Boolean = true,
    elevation: Dp = 2.dp,
    animateStamps: Boolean = true,
    onClick: () -> Unit = {},
    onTooltipDismiss: () -> Unit = {},
    content: @Composable () -> Unit = dividerContent(isCompleted, bookletViewData),
) {
    // The whole card, content included, is one click target that calls onClick.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = LocalShapes.current.card,
        backgroundColor = ThemeLocals.colors.current.cardBackground,
        elevation = elevation,
    ) {
        // The progress card goes first and the content below it. By default the content is the
        // divider spacing, with the empty state when isCompleted is set and the state is no error.
        menuContent(
            bookletViewData,
            tooltipViewData,
            isCompleted,
            isEnabled,
            animateStamps,
            onTooltipDismiss,
            content,
        )()
    }
}
