/*
 * Shows the chevron drawable rotated by an animated angle, 180 degrees when expanded and 0 when
 * collapsed.
 */
package app.compose.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import com.eldevex.albertheijn.R

@Composable
fun ExpandIcon(
    expanded: Boolean
) {
    // Each change of expanded retargets the animation from the current angle, so toggling mid-turn
    // reverses smoothly.
    val angle by animateFloatAsState(if (expanded) 180f else 0f)

    Icon(
        painter = painterResource(R.drawable.icon_chevron_down),
        contentDescription = null,
        modifier = Modifier.rotate(angle)
    )
}
