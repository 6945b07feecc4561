/*
 * Draws the video-play icon as a clickable image that calls onVideoPlayButtonClicked. The caller's
 * modifier comes before clickable. The unbounded ripple lets the press feedback spread beyond the
 * icon's bounds.
 */
package app.cart.ui3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun RenderVideoButton(
    modifier: Modifier,
    onVideoPlayButtonClicked: () -> Unit,
) {
    Image(
        painter = painterResource(R.drawable.ic_video_play),
        contentDescription = null,
        modifier =
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            onClick = { onVideoPlayButtonClicked() },
            indication = ripple(bounded = false),
        ),
    )
}
