/*
 * Draws a zoom hint row: a tip bubble showing a prefix and a text, followed by a small triangle
 * icon, padded by the theme's spacing and vertically centered.
 */
package app.ui.handlers

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import app.label.text.UiText
import app.tooltip.Tip as TipBubble
import app.ui.theme3.ThemeLocals.spacings as LocalAppDimens

@Composable
fun ZoomImageTip(
    zoomImageTipPrefix: UiText,
    zoomImageTipText: UiText,
) {
    Row(
        modifier = Modifier
            .padding(
                horizontal = LocalAppDimens.current.padding,
                vertical = LocalAppDimens.current.padding
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A weight with fill = false lets the bubble shrink to leave room for the icon but never
        // stretch past its own width; the two sp values go in positionally.
        TipBubble(
            modifier = Modifier
                .weight(1f, fill = false),
            tipPrefix = zoomImageTipPrefix,
            tipText = zoomImageTipText,
            2.2.sp,
            1.8.sp
        )
        Icon(
            painter = painterResource(com.eldevex.albertheijn.R.drawable.bg_triangle_small),
            contentDescription = "",
            modifier = Modifier.padding(top = LocalAppDimens.current.spacing)
        )

    }
}
