/*
 * Draws the card for a cancelled order: a rounded box with a secondary background, holding an icon
 * beside a column of text. MergeOrderCard builds the box and row, then hands the text to
 * MergeOrderDetails. That column stacks the date title, an optional time subtitle and a fixed hint
 * line. Sizes, colours and type styles are read from the theme composition locals, so the card
 * follows whichever theme is provided above it. Each UiText is resolved against the current
 * resources while composing.
 */
package app.compose.lambda

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.orderstatus.OrderListItem
import app.label.text.UiText
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography
import app.design.utils.testTagged
import app.design.utils.resources

@Composable
internal fun MergeOrderCard(modifier: Modifier, viewData: OrderListItem.OrderItemViewData.CancelledOrderViewData) {
    // The caller's modifier comes before background and fillMaxWidth, so any padding the caller
    // adds sits outside the coloured rounded area.
    Box(
        modifier =
        modifier
            .background(
                LocalColors.current.backgroundSecondary,
                RoundedCornerShape(LocalSpacings.current.medium),
            )
            .fillMaxWidth(),
    ) {
        // The padding is inside the background, and spacedBy puts a regular gap only between the
        // icon and the details. CenterVertically keeps the icon centred as the column grows or
        // shrinks with the optional time.
        Row(
            modifier = Modifier.padding(LocalSpacings.current.regular),
            horizontalArrangement = Arrangement.spacedBy(LocalSpacings.current.regular),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // tint is Unspecified so the icon drawable keeps its own colours instead of taking
            // the theme tint.
            Icon(
                painter = painterResource(viewData.icon.icon),
                contentDescription = null,
                modifier =
                Modifier.testTagged(
                    ComponentId(ComponentType.IMAGE).apply {
                        screen = "mergeOrder"
                        // The tag name is built by string concatenation, so it depends on what
                        // the icon renders as a string; renaming icon values changes the test
                        // tags.
                        hint = "cancelledOrderIcon" + viewData.icon
                    },
                    false,
                ),
                tint = Color.Unspecified,
            )

            MergeOrderDetails(viewData)
        }
    }
}

@Composable
fun MergeOrderTitle(text: UiText) {
    Text(
        text = text.resolve(resources()),
        style = LocalTypography.current.titleMedium,
    )
}

/**
 * Date first, then the optional time, then a fixed hint line that is always shown.
 */
@Composable
internal fun MergeOrderDetails(viewData: OrderListItem.OrderItemViewData.CancelledOrderViewData) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The date always renders and uses the larger title style.
        MergeOrderTitle(viewData.date)
        // Copying time into a local lets the null check smart-cast it to UiText. When it is null,
        // both the subtitle and its top padding are skipped, so the hint follows the title
        // directly.
        val message = viewData.time
        if (message != null) {
            MergeOrderSubtitle(Modifier.padding(top = LocalSpacings.current.medium), message)
        }
        MergeOrderHint()
    }
}

/**
 * The spacing above the subtitle comes from the caller's modifier, so this text adds no padding of
 * its own.
 */
@Composable
fun MergeOrderSubtitle(modifier: Modifier, text: UiText) {
    Text(
        text = text.resolve(resources()),
        style = LocalTypography.current.bodyLarge,
        modifier = modifier,
    )
}

@Composable
fun MergeOrderHint() {
    // The hint uses a fixed string resource rather than view data, so it is the same for every
    // cancelled order. The secondary colour makes it read as less prominent than the title and
    // subtitle.
    Text(
        text = stringResource(2131953672),
        style = LocalTypography.current.bodyLarge,
        color = LocalColors.current.secondary,
    )
}
