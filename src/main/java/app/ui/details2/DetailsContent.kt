/*
 * Draws one order action row from an OrderActionViewData. An icon with a title and subtitle sits
 * on the left, a trailing icon sits on the right, and a spacer and divider follow below. The whole
 * block, divider included, runs the data's action when tapped. Text is resolved against
 * resources() at composition time.
 */
package app.ui.details2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals.SpacingLocal
import app.ui.theme3.LocalTypography as TextStyles
import app.design.utils.resources
import app.ui.viewdata2.OrderActionViewData

@Composable
fun DrawDetailsBlock(
    data: OrderActionViewData
) {
    // Clickable is applied before fillMaxWidth here, and the click area still covers the full
    // width of the block.
    Column(
        modifier = Modifier
            .clickable(onClick = data.action)
            .fillMaxWidth()
    ) {
        // SpaceBetween pins the icon-and-text group to the start and the trailing icon to the end,
        // whatever the length of the text.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Color.Unspecified keeps the drawable's own colors. The trailing icon sets no
                // tint, so Icon tints it with the default content color.
                Icon(
                    painter = painterResource(data.icon),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.size(SpacingLocal.current.itemGap()))
                Column {
                    // The title and subtitle are resolved through resources() on each composition.
                    // The subtitle uses the secondary text color, so it reads as less prominent
                    // than the title.
                    Text(
                        text = data.title.resolve(resources()),
                        style = TextStyles.current.titleSmall
                    )
                    Spacer(modifier = Modifier.size(SpacingLocal.current.textGap()))
                    Text(
                        text = data.subtitle.resolve(resources()),
                        color = LocalColors.current.textSecondary(),
                        style = TextStyles.current.bodySmall
                    )
                }
            }
            Icon(
                painter = painterResource(data.trailingIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
        // The item-gap spacer separates the row from the 1 dp divider, which marks the boundary
        // with the next block.
        Spacer(modifier = Modifier.size(SpacingLocal.current.itemGap()))
        HorizontalDivider(
            thickness = 1.dp,
            color = LocalColors.current.divider()
        )
    }
}
