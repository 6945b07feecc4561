/*
 * Holds one shared composable lambda for a button row's content: the dismiss string in the small
 * body text style, reused as the content of the enrollment action button.
 */
package app.enrollment

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

object ButtonComposables {
    val buttonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.button_dismiss),
                style = ThemeLocals.typography.current.bodySmall()
            )
        }
}
