/*
 * Draws the play-button drawable with an empty content description. It is sized largePlayIconSize
 * when highlighted and playIconSize otherwise; the video card passes its wide-screen flag as
 * highlighted.
 */
package video

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.compose.updates.Dimensions

@Composable
internal fun VideoPlayIconContent(highlighted: Boolean) {
    Image(
        painter = painterResource(R.drawable.ic_play_button),
        contentDescription = "",
        modifier = Modifier.size(
            if (highlighted) Dimensions.largePlayIconSize else Dimensions.playIconSize
        )
    )
}
