/*
 * Holds a reusable row-scoped label lambda that shows the localized ContinueToItem string, fitting
 * slots such as button content.
 */
package app.compose.state

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ButtonComposables {
    val buttonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ContinueToItem)
        )
    }
}
