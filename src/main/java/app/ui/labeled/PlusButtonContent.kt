/*
 * Renders a round 32dp accent-colored button with a centered white plus icon and reports taps
 * through the given callback. The JvmName annotation exposes this file's top-level functions to
 * Java under the PlusButtonContent class name.
 */
@file:JvmName("PlusButtonContent")

package app.ui.labeled

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

@Composable
fun PlusButton(
    modifier: Modifier = Modifier,
    onPlusClicked: () -> Unit,
) {
    Row(
        modifier =
            modifier
                .size(32.dp)
                .background(
                    color = ThemeLocals.colors.current.accent(),
                    shape = CircleShape,
                )
                .clickable(
                    indication = ripple(bounded = false),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = onPlusClicked,
                ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // At 16dp inside the 32dp Row, the icon leaves 8dp on each side, centered by the Row's
        // arrangement and alignment.
        Icon(
            painter = painterResource(R.drawable.ic_outline_plus_20),
            contentDescription = "",
            modifier = Modifier.size(16.dp),
            tint = Color.White,
        )
    }
}
