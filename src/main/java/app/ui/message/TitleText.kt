/*
 * Draws a top bar action's icon from its resource, untinted so the drawable's own colours show,
 * with its content description resolved against the given Resources.
 */
package app.ui.message

import android.content.res.Resources
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.topbar.TopBarActionViewData

class TitleText(
    private val titleData: TopBarActionViewData,
    private val resources: Resources
) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(titleData.icon),
            tint = Color.Unspecified,
            contentDescription = titleData.contentDescription.resolve(resources)
        )
    }
}
