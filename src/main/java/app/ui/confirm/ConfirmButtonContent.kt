/*
 * Holds the label lambda that the confirm dialog passes as its primary button's content, showing
 * the localized OK string.
 */
package app.ui.confirm

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ConfirmButtonContent {
    val primaryButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.confirmation_dialog_ok),
            )
        }
}
