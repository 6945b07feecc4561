/*
 * Holds the Compose label lambdas for the login/register card's two buttons. The outlined one
 * reads allow_app_permission__go_to_settings, and the primary one reads
 * allow_app_permission__primary_button.
 */
package unnamed

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal val outlinedButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.allow_app_permission__go_to_settings),
    )
}

internal val primaryButtonContent: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.allow_app_permission__primary_button),
    )
}
