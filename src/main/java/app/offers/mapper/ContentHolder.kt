/*
 * Keeps one composable lambda in a shared object; it shows the offers empty-state string as a
 * single text in the current theme's primary text color.
 */
package app.offers.mapper

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.ui.theme3.LocalColors

internal object ContentHolder {

    val emptyStateContent: @Composable () -> Unit = {

        // Empty state
        Text(
            text = stringResource(R.string.empty_state_offers),
            color = LocalColors.current.textPrimary(),
        )
    }


}
