/*
 * Draws a rounded pill-shaped indicator holding either two icon slots or one. In the two-icon
 * case, the isLeftHighlighted flag picks a highlighted or grayed drawable for each side and raises
 * exactly one slot. A single icon is always shown raised. Each slot is a 32 dp box with an
 * elevated surface behind a centered 16 dp image.
 */
@file:JvmName("SegmentedToggle")

package app.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors

@Composable
fun renderToggle(data: GarleTroToolbarViewData.Indicator) {
    // The clip comes before the background so the background gets rounded corners, and the padding
    // after it insets the slots within that background.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(LocalColors.current.toggleBackground, RectangleShape)
            .padding(4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (data) {
            is GarleTroToolbarViewData.Indicator.TwoIcons -> {
                // If isLeftHighlighted is true, the left side uses its highlighted drawable and
                // the right its grayed one, and if it is false, the choices swap.
                val leftTint: Int = if (data.isLeftHighlighted) data.leftIconHighlighted
                else data.leftIconGrayed

                val rightTint: Int = if (data.isLeftHighlighted) data.rightIconGrayed
                else data.rightIconHighlighted

                // The two enabled flags are opposites, so exactly one slot gets the raised
                // surface.
                renderToggleOption(leftTint, data.isLeftHighlighted)
                renderToggleOption(rightTint, !data.isLeftHighlighted)
            }
            is GarleTroToolbarViewData.Indicator.OneIcon -> {
                renderToggleOption(data.icon, true)
            }
        }
    }
}

/**
 * The tint parameter is a drawable resource id, not a color, and enabled only adds the raised
 * backing.
 */
@Composable
fun renderToggleOption(tint: Int, enabled: Boolean) {
    Box(modifier = Modifier.size(32.dp)) {
        if (enabled) {
            // highlighted
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(4.dp),
                elevation = 6.dp
            ) {}
        }
        // The image is drawn after the surface so it sits on top of it, centered in the box.
        Image(
            painter = painterResource(tint),
            contentDescription = null,
            modifier = Modifier.size(16.dp).align(Alignment.Center)
        )
    }
}
