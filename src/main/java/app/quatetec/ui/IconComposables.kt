/*
 * Exposes a reusable composable that draws the shared link-button drawable, marked decorative for
 * accessibility by its null content description.
 */
package app.quatetec.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.eldevex.albertheijn.R as SharedR

object IconComposables {
    val iconLambda: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(SharedR.drawable.ic_link_button_default),
            contentDescription = null,
        )
    }
}
