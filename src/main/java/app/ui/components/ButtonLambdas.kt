/*
 * Holds one shared composable that renders the demo button label from a string resource, for use
 * as a button's row content.
 */
package app.ui.components

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Static composable lambda for button content.
 */
object ButtonLambdas {
    val buttonLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.common_demo_button)
            )
        }
}
