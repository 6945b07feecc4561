/*
 * Holds the text-only content lambda for the primary button, a string resource, which CardContent
 * places in its TypedButton.
 */
package app.agenda.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object ButtonContents {
    val appieButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(2131953500))
    }
}
