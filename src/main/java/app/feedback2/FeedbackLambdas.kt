/*
 * Holds composable content lambdas as singleton values, so callers pass the same instances on
 * every recomposition. One draws an info icon with no content description, the other a
 * no-products-available label.
 */
package app.feedback2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object FeedbackLambdas {
    val iconLambda: @Composable (() -> Unit) =
        { Image(painter = painterResource(id = R.drawable.ic_info), contentDescription = null) }

    /**
     * The RowScope receiver fits the content slot of a button's row.
     */
    val outlinedButtonLambda: @Composable (RowScope.() -> Unit) =
        { Text(stringResource(id = R.string.button_no_products_available)) }
}
