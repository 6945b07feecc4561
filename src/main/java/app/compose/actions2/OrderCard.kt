/*
 * Builds an order list card. OrderCard fills the icon, title and status slots of OrderCardContent
 * from an OrderViewData, and OrderCardContent lays those slots out inside a Card. A tap on the
 * card calls onClick with the order's view type and id. The icon's modifier also carries tracking
 * data for a tap on the orders overview screen. Strings are resolved through resources(), and
 * styling comes from the ThemeLocals and AppTheme locals.
 */
package app.compose.actions2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import app.order.viewdata.OrderViewData
import app.order.viewdata.OrderViewType
import app.theme5.AppTheme
import app.design.utils.resources
import composeutil.tracked
import app.ui.theme3.ThemeLocals
import tracking.TrackingData
import tracking.TrackingEvent

/**
 * Renders a single order entry as a card.
 */
@Composable
internal fun OrderCard(
    viewData: OrderViewData,
    onClick: (OrderViewType, Long) -> Unit,
    modifier: Modifier = Modifier,
) = OrderCardContent(
    viewData = viewData,
    onClick = onClick,
    icon = {
        Icon(
            painter = painterResource(viewData.icon().drawable().resId),
            contentDescription = null,
            modifier = Modifier.tracked(
                TrackingData(TrackingEvent.Interaction.Tap).apply {
                    // The tracking payload names the screen and the icon element, so events from
                    // this icon are labelled with both.
                    screen("ordersOverview")
                    element = "orderIcon"
                },
                false,
            ),
            tint = Color.Unspecified,
        )
    },
    orderTitle = {
        Text(
            text = viewData.title.resolve(resources()),
            style = ThemeLocals.typography.current.bodyLarge(),
        )
    },
    modifier = modifier,
) {
    // isNotBlank also rejects whitespace-only text. A blank subtitle therefore leaves the content
    // slot empty, rather than rendering a Text that would still take up a line of height.
    val status = viewData.subTitle.text.resolve(resources())
    // The status line is only shown when there is a status text
    if (status.isNotBlank()) {
        Text(
            text = status,
            color = viewData.subTitle.color(),
            style = ThemeLocals.typography.current.bodyLarge(),
        )
    }
}

@Composable
internal fun OrderCardContent(
    viewData: OrderViewData,
    onClick: (OrderViewType, Long) -> Unit,
    icon: @Composable () -> Unit,
    orderTitle: @Composable () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // enabled is true, so Material3 delivers taps on this card to onClick, which hands on the
    // order's view type and id.
    Card(
        onClick = { onClick(viewData.type, viewData.orderId) },
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = ThemeLocals.spacings.current.verticalPadding()),
        enabled = true,
        shape = AppTheme.LocalAppSizes.current.xsmall,
        elevation = CardDefaults.cardElevation(
            defaultElevation = ThemeLocals.spacings.current.cornerRadius(),
        ),
    ) {
        // The padding sets start, top and bottom but no end value, so the content can run up to
        // the card's end edge.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ThemeLocals.spacings.current.contentPadding(),
                    top = ThemeLocals.spacings.current.contentPadding(),
                    bottom = ThemeLocals.spacings.current.contentPadding(),
                ),
        ) {
            // Icon on the start side, title next to it, content below the title
            val (iconRef, titleRef, contentRef) = createRefs()
            Box(
                modifier = Modifier.constrainAs(iconRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            ) {
                icon()
            }
            Box(
                modifier = Modifier.constrainAs(titleRef) {
                    // The title starts right at the icon's end with no margin. Both are linked to
                    // the parent's top, so when their heights differ they stay aligned at the top.
                    start.linkTo(iconRef.end)
                    top.linkTo(parent.top)
                },
            ) {
                orderTitle()
            }
            // The content lines up with the title's start edge, not the icon's, so the status sits
            // under the title text. Its top follows the title's bottom, so a title that wraps onto
            // more lines pushes the content down.
            Box(
                modifier = Modifier.constrainAs(contentRef) {
                    start.linkTo(titleRef.start)
                    top.linkTo(titleRef.bottom)
                },
            ) {
                content()
            }
        }
    }
}
