/*
 * Draws a card for an order that can be reopened, all fed by one ReopenableOrderViewData.
 * OrderCard wraps a row that holds the order's icon, then its date and optional time, then a
 * button pushed to the row's end. One click callback serves both the card surface and that button.
 * Texts are UiText values resolved against the current resources, and every size, color and type
 * style is read from ThemeLocals.
 */
@file:JvmName("OrderComposables")

package app.compose.lambda

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import app.design.utils.resources
import app.design.utils.testTagged
import app.label.text.RawString
import app.label.text.UiText
import app.orderstatus.OrderListItem.OrderItemViewData.ReopenableOrderViewData
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.components.ContainedButton
import app.ui.theme3.ThemeLocals

/**
 * Fixed date and time labels kept as top-level RawString values, so they are created once and not
 * on every recomposition.
 */
private val dateText = RawString(
    "Zaterdag 4 november"
)
private val timeText = RawString(
    "08:00 - 14:00"
)

@Composable
fun OrderScreen() {
    // The background is set before the padding, so its color also fills the padded margin. The
    // layout takes the full width but only the height its content needs.
    ConstraintLayout(
        modifier = Modifier
            .background(ThemeLocals.colors.current.background)
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                horizontal = ThemeLocals.spacings.current.medium,
                vertical = ThemeLocals.spacings.current.large,
            )
    ) {
    }
}

@Composable
fun OrderButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    ContainedButton(
        onClick = onClick,
        modifier = modifier,
    ) {
    }
}


@Composable
internal fun ReopenableOrderRow(
    viewData: ReopenableOrderViewData,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(
            start = ThemeLocals.spacings.current.medium,
            top = ThemeLocals.spacings.current.medium,
            bottom = ThemeLocals.spacings.current.medium,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An Unspecified tint lets the painter keep its own colors. A null content description
        // marks the icon as decorative for accessibility services.
        Icon(
            painter = painterResource(viewData.icon.icon),
            contentDescription = null,
            modifier = Modifier
                .padding(end = ThemeLocals.spacings.current.medium)
                .testTagged(
                    ComponentId(ComponentType.IMAGE).apply {
                        // The hint ends with viewData.icon's string form, so icons whose string
                        // forms differ get distinct test tags.
                        screen = "mergeOrder"
                        hint = "reopenableOrderIcon${viewData.icon}"
                    },
                    false,
                ),
            tint = Color.Unspecified
        )
        OrderInfo(viewData = viewData)
        // Weight 1 gives the Box all the width left after the icon and the info, so CenterEnd
        // pushes the button to the row's end.
        Box(modifier = Modifier.weight(1F)) {
            OrderButton(modifier = Modifier.align(Alignment.CenterEnd), onClick = onClick)
        }
    }
}

@Composable
fun OrderSubtitleText(text: UiText) {
    // titleSmall here against bodySmall in OrderInfoText makes the date read stronger than the
    // time below it.
    Text(
        text.resolve(resources()),
        style = ThemeLocals.typography.current.titleSmall,
    )
}


@Composable
internal fun OrderInfo(
    viewData: ReopenableOrderViewData,
) {
    Column(horizontalAlignment = Alignment.Start) {
        OrderSubtitleText(viewData.date)
        // Copied into a local val so that the null check below can smart-cast it to a non-null
        // UiText.
        val time = viewData.time
        if (time != null) {
            OrderInfoText(
                modifier = Modifier.padding(top = ThemeLocals.spacings.current.extraSmall),
                text = time,
            )
        }
    }
}

@Composable
fun OrderInfoText(modifier: Modifier, text: UiText) {
    Text(
        modifier = modifier,
        text = text.resolve(resources()),
        style = ThemeLocals.typography.current.bodySmall,
    )
}


@Composable
internal fun OrderCard(
    modifier: Modifier,
    viewData: ReopenableOrderViewData,
    onOrderClick: () -> Unit,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onOrderClick),
        shape = RoundedCornerShape(ThemeLocals.spacings.current.extraSmall),
        colors = CardDefaults.cardColors(containerColor = ThemeLocals.colors.current.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = ThemeLocals.spacings.current.extraSmall),
    ) {
        // The same onOrderClick goes to the clickable card and to the row's button, so a tap on
        // either one runs the same callback.
        ReopenableOrderRow(
            viewData = viewData,
            onClick = onOrderClick,
        )
    }
}
