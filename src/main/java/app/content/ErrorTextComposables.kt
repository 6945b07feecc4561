/*
 * Holds one reusable composable that shows the delivery discounts loading-failure string as plain
 * text, used as a title.
 */
package app.content

import com.eldevex.albertheijn.R

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object ErrorTextComposables {
    val errorTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.delivery_discounts_loading_failure),
        )
    }
}
