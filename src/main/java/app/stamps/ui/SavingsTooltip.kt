/*
 * Renders a stamp-savings row made of a full-booklets summary, a current-card stamps summary and,
 * optionally, a tooltip icon. ProgressTooltip counts up from the previous stamp total to the new
 * one, deriving the booklet count and the current-card stamps from the animated total at each
 * step. RangeTooltip passes the static values through instead. Both build one accessibility
 * description from two plural strings and hand everything to TooltipContent, which lays out the
 * row and adds TooltipHeader only when showTooltip is true.
 */
package app.stamps.ui

import com.eldevex.albertheijn.R

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.design.utils.resources
import app.label.text.QuantityString
import app.label.text.UiText
import app.stamps4.StampsState
import app.stamps4.TooltipViewData
import kotlinx.coroutines.delay
import tooltip.TooltipPosition
import tooltip.TooltipShape

@Composable
fun ProgressTooltip(
    viewData: StampsState.Animated,
    tooltipViewData: TooltipViewData,
    isHighlighted: Boolean,
    showFullBooklets: Boolean,
    showTooltip: Boolean,
    onDismiss: () -> Unit,
) {
    val fullBooklets = viewData.fullBookletsCount
    val fullBookletsText =
        QuantityString(R.plurals.talkback_currentNumberOfStampsAndCards, fullBooklets, listOf(fullBooklets))
    // Stamps still needed to fill the current card; for example, 10 per card with 3 already on it
    // gives 7. This count also picks the plural form.
    val stampsLeft = viewData.stampsPerCard - viewData.stampsOnCurrentCard
    val stampsLeftText =
        QuantityString(R.plurals.talkback_oldnumberOfStampsOnCard, stampsLeft, listOf(stampsLeft))
    // Both plural strings are resolved to plain text and joined directly, because the row's
    // semantics take a single String.
    val talkBackText = fullBookletsText.resolve(resources()) + stampsLeftText.resolve(resources())

    // Stamp total shown by the animation; it starts at the previous total and counts up.
    val animatedStampsTotal = rememberSaveable { mutableIntStateOf(viewData.oldStampsTotal) }

    // The duration in milliseconds equals the number of newly added stamps; for example, an old
    // total of 7 and a new total of 12 give 5. It is keyed on that difference, so it is recomputed
    // only when the gap changes.
    val animationDuration = remember(viewData.stampsTotal - viewData.oldStampsTotal) {
        derivedStateOf { (viewData.stampsTotal - viewData.oldStampsTotal).toLong() }
    }

    // Per-stamp pause for the count-up loop, using integer division of the duration by the stamps
    // per card: 20 ms at 10 per card gives 2 ms, and any duration below stampsPerCard gives 0.
    val stepDelay = remember(animationDuration.value) {
        derivedStateOf { animationDuration.value / viewData.stampsPerCard }
    }

    // Restarts whenever the target total changes and raises the saveable counter one stamp at a
    // time until it reaches the target. A counter already at or above the target does nothing, so
    // a recreated composition continues from the saved value rather than replaying.
    LaunchedEffect(viewData.stampsTotal) {
        while (animatedStampsTotal.intValue < viewData.stampsTotal) {
            delay(stepDelay.value)
            animatedStampsTotal.intValue++
        }
    }

    // Booklets filled so far follow the animated total; for example, 23 stamps at 10 per card
    // gives 2. The value is recomputed on each tick of the counter.
    val fullBookletsCount = remember(animatedStampsTotal.intValue) {
        derivedStateOf { animatedStampsTotal.intValue / viewData.stampsPerCard }
    }

    // Stamps on the current card are the remainder (23 gives 3), tweened linearly over the same
    // duration. When a card fills, the target falls back toward 0 and the tween runs downward.
    val stampsOnCurrentCard = animateIntAsState(
        animatedStampsTotal.intValue % viewData.stampsPerCard,
        tween(animationDuration.value.toInt(), easing = LinearEasing),
        label = "ProgressIndicatorAnimation",
    )

    // A fixed 300 is passed as the summary animation duration here, while RangeTooltip leaves the
    // default of 0.
    TooltipContent(
        text = talkBackText,
        fullBookletsLabel = viewData.fullBookletsLabel,
        stampsTitleLabel = viewData.stampsTitleLabel,
        stampsPerCard = viewData.stampsPerCard,
        fullBookletsCount = fullBookletsCount.value,
        showFullBooklets = showFullBooklets,
        stampsOnCurrentCard = stampsOnCurrentCard.value,
        isHighlighted = isHighlighted,
        showTooltip = showTooltip,
        tooltipViewData = tooltipViewData,
        onDismiss = onDismiss,
        animationDuration = 300,
    )
}

@Composable
fun RangeTooltip(
    viewData: StampsState.Available,
    tooltipViewData: TooltipViewData,
    isHighlighted: Boolean,
    showFullBooklets: Boolean,
    showTooltip: Boolean,
    onDismiss: () -> Unit,
) {
    val fullBooklets = viewData.fullBookletsCount
    val fullBookletsText =
        QuantityString(R.plurals.talkback_currentNumberOfStampsAndCards, fullBooklets, listOf(fullBooklets))
    val stampsLeft = viewData.stampsPerCard - viewData.stampsOnCurrentCard
    val stampsLeftText =
        QuantityString(R.plurals.talkback_oldnumberOfStampsOnCard, stampsLeft, listOf(stampsLeft))
    val talkBackText = fullBookletsText.resolve(resources()) + stampsLeftText.resolve(resources())

    // The counts come straight from the available state with no count-up, and FullBookletsSummary
    // receives the default duration of 0.
    TooltipContent(
        text = talkBackText,
        fullBookletsLabel = viewData.fullBookletsLabel,
        stampsTitleLabel = viewData.stampsTitleLabel,
        stampsPerCard = viewData.stampsPerCard,
        fullBookletsCount = viewData.fullBookletsCount,
        showFullBooklets = showFullBooklets,
        stampsOnCurrentCard = viewData.stampsOnCurrentCard,
        isHighlighted = isHighlighted,
        showTooltip = showTooltip,
        tooltipViewData = tooltipViewData,
        onDismiss = onDismiss,
    )
}

@Composable
fun TooltipContent(
    text: String,
    fullBookletsLabel: UiText,
    stampsTitleLabel: UiText,
    stampsPerCard: Int,
    fullBookletsCount: Int,
    showFullBooklets: Boolean,
    stampsOnCurrentCard: Int,
    isHighlighted: Boolean,
    showTooltip: Boolean,
    tooltipViewData: TooltipViewData,
    onDismiss: () -> Unit,
    animationDuration: Int = 0,
) {
    // The combined description is set on the row without merging the children's semantics into it.
    Row(
        modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = text },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // After the spacers and the optional header are measured, the summary and the stamps row
        // split the leftover width 1 to 1.5; for example, 250 dp leftover becomes 100 and 150.
        FullBookletsSummary(
            Modifier.fillMaxHeight(1f).weight(1f, fill = true),
            fullBookletsLabel,
            fullBookletsCount,
            animationDuration,
            showFullBooklets,
        )
        Spacer(modifier = Modifier.width(LocalSpacings.current.spacing4))
        StampsSummaryRow(
            stampsTitleLabel,
            stampsOnCurrentCard,
            stampsPerCard,
            isHighlighted,
            showFullBooklets,
            Modifier.fillMaxHeight(1f).weight(1.5f, fill = true),
        )
        // When showTooltip is false, the header and its spacer are left out entirely, so the two
        // weighted children take that width.
        if (showTooltip) {
            Spacer(modifier = Modifier.width(LocalSpacings.current.spacing8))
            TooltipHeader(
                isHighlighted = isHighlighted,
                tooltipViewData = tooltipViewData,
                onDismiss = onDismiss,
            )
        }
    }
}

@Composable
fun TooltipHeader(
    modifier: Modifier = Modifier,
    isHighlighted: Boolean,
    tooltipViewData: TooltipViewData,
    onDismiss: () -> Unit,
) {
    // The tint follows isHighlighted, and the icon has no content description because the row
    // supplies one.
    Box(modifier = modifier) {
        val iconTint =
            if (isHighlighted) LocalColors.current.highlightedIcon else LocalColors.current.defaultIcon
        Icon(
            painter = painterResource(2131231864),
            contentDescription = null,
            tint = iconTint,
        )
        // The tooltip shares the icon's Box with a bottom position, and it is shown only when the
        // view data kind is the campaign overview tooltip.
        Tooltip(
            stringResource(2131952548),
            tooltipViewData.kind == TooltipViewData.TooltipKind.CAMPAIGN_OVERVIEW_TOOLTIP,
            TooltipPosition.Bottom,
            TooltipShape(1.0f),
            onDismiss,
        )
    }
}
