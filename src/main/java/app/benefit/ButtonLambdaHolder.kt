/*
 * Holds one composable button-label lambda in a singleton, so every caller reuses a single
 * instance.
 */
package app.benefit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object ButtonLambdaHolder {
    // Label content for a primary button.
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(2131953443))
    }
}
