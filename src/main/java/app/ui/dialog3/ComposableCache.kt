/*
 * Keeps two composable lambdas, built once: an empty one, and one that shows the localized close
 * text inside an AppieButtonScope.
 */
package app.ui.dialog3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.ui.components.AppieButtonScope
import androidx.compose.material3.Text

internal object ComposableCache {
    val appieButtonContent: @Composable () -> Unit = {}
    val closeButtonContent: @Composable AppieButtonScope.() -> Unit = {
        Text(
            text = stringResource(R.string.close)
        )
    }
}
