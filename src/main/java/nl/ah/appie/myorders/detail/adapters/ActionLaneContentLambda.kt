/*
 * Renders one order action as a Compose button whose click calls the delegate's onActionClicked
 * with that action. The ZalveLia variant becomes a side-titled button with an optional subtitle, a
 * trailing label, start and end icons, and a background colour picked from the delivery state.
 * Every other action becomes a labeled icon button with start and end icons. Both variants use the
 * theme's spacing16 as vertical padding and use the resolved label as both the text and the
 * content description.
 */
package nl.ah.appie.myorders.detail.adapters

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.painter.PainterResources
import app.design.utils.resources
import app.orderui.OrderAction
import app.ui.components.LabeledIconButton
import app.ui.components.SideTitledButton
import app.ui.theme3.ThemeLocals
import platform.bridge.ColorValue

@Composable
fun ActionLaneContent(item: OrderAction, delegate: OrderDetailActionLaneAdapterDelegate) {
    val content = item.label.resolve(resources())
    if (item is OrderAction.ZalveLia) {
        val spacing16 = ThemeLocals.spacings.current.spacing16
        val modifier = Modifier.padding(vertical = spacing16)
        // The subtitle is optional, and a null value passes straight through as the button's
        // title.
        val resolve: String? = item.subTitle?.resolve(resources())
        val label = item.trailingLabel.text.resolve(resources())
        val iconStart = PainterResources.painter(item.startIconRes)
        val iconEnd = PainterResources.painter(item.endIconRes)
        // A delivered action takes the theme red and any other action takes blue. The colour is
        // then wrapped in ColorValue for the button.
        val backgroundColor = if (item.isDelivered) {
            val red = ThemeLocals.colors.current.red
            red
        } else {
            val blue = ThemeLocals.colors.current.blue
            blue
        }
        SideTitledButton(
            enabled = item.enabled,
            contentDescription = content,
            text = content,
            onClick = { delegate.onActionClicked(item) },
            modifier = modifier,
            title = resolve,
            label = label,
            iconStart = iconStart,
            iconEnd = iconEnd,
            backgroundColor = ColorValue.of(backgroundColor),
        )
    } else {
        val spacing16 = ThemeLocals.spacings.current.spacing16
        val modifier = Modifier.padding(vertical = spacing16)
        val enabled = item.isEnabled
        val startIconResource = item.startIconRes
        val iconStart = PainterResources.painter(startIconResource)
        val endIconResource = item.endIconRes
        val iconEnd = PainterResources.painter(endIconResource)
        LabeledIconButton(
            modifier = modifier,
            enabled = enabled,
            contentDescription = content,
            iconStart = iconStart,
            iconEnd = iconEnd,
            onClick = { delegate.onActionClicked(item) },
            text = content,
        )
    }
}
