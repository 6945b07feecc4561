package nl.ah.appie.myorders.detail.adapters

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.design.utils.resources
import app.orderui.OrderAction
import app.ui.components.LabeledIconButton
import app.ui.components.SideTitledButton
import app.ui.theme3.ThemeLocals

@Composable
fun ActionLaneContent(item: OrderAction, delegate: OrderDetailActionLaneAdapterDelegate) {
    val content = item.label.resolve(resources())
    // Cost overview actions get the titled button with a trailing label; all other actions use the
    // plain labeled icon button.
    if (item is OrderAction.ZalveLia) {
        val spacing16 = ThemeLocals.spacings.current.spacing16
        val modifier = Modifier.padding(vertical = spacing16)
        val resolve: String? = item.subTitle?.resolve(resources())
        val label = item.trailingLabel.label.resolve(resources())
        val iconStart = item.startIconRes?.let { painterResource(it) }
        val iconEnd = item.endIconRes?.let { painterResource(it) }
        // Delivered orders show the price in red, otherwise blue.
        val backgroundColor = if (item.isDelivered) {
            val red = ThemeLocals.colors.current.red
            red
        } else {
            val blue = ThemeLocals.colors.current.blue
            blue
        }
        SideTitledButton(
            enabled = item.isEnabled,
            contentDescription = content,
            sideText = content,
            onClicked = { delegate.onActionClicked(item) },
            modifier = modifier,
            sideSubtext = resolve,
            sideTitle = label,
            leadingIcon = iconStart,
            trailingIcon = iconEnd,
            color = backgroundColor,
        )
    } else {
        val spacing16 = ThemeLocals.spacings.current.spacing16
        val modifier = Modifier.padding(vertical = spacing16)
        val enabled = item.isEnabled
        val startIconResource = item.startIconRes
        val iconStart = startIconResource?.let { painterResource(it) }
        val endIconResource = item.endIconRes
        val iconEnd = endIconResource?.let { painterResource(it) }
        LabeledIconButton(
            modifier = modifier,
            enabled = enabled,
            contentDescription = content,
            leadingIcon = iconStart,
            trailingIcon = iconEnd,
            onClicked = { delegate.onActionClicked(item) },
            label = content,
        )
    }
}
