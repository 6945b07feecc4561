/*
 * Keeps the no-products-available label as one shared lambda, which EmptyResultContent uses as the
 * content of its feedback button.
 */
package app.feedback2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object OutlinedButtonLambdas {
    val outlinedButtonContentLambda: @Composable (RowScope.() -> Unit) =
        {
            Text(stringResource(id = R.string.button_no_products_available))
        }
}
