/*
 * Provides a shared button-content lambda that shows the no-products-available label in the
 * theme's accent colour. The colour is looked up from ThemeLocals each time the lambda composes.
 */
package app.feedback2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

object TintedOutlinedButtonLambdas {
    val tintedOutlinedButtonLambda: @Composable (RowScope.() -> Unit) =
        {
            Text(
                text = stringResource(id = R.string.button_no_products_available),
                color = ThemeLocals.colors.current.textAccent,
            )
        }
}
