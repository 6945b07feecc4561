/*
 * Draws the ic_help drawable as a Material icon with a string resource as its accessibility
 * description, and EmptyStateLambdas wraps it for use as button content.
 */
package app.ui.details

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R

internal class EmptyIconContent {

    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_help),
            contentDescription = stringResource(R.string.accessibility_navigate_back_button),
        )
    }

}
