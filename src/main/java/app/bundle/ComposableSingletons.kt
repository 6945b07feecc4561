/*
 * Holds two composable lambdas as single object-level values, so every caller reuses the same
 * instances: an empty slot filler and a button label styled labelLarge.
 */
package app.bundle

import app.ui.theme3.ThemeLocals
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ComposableSingletons {
    val emptyContent: @Composable () -> Unit = {}

    val tryBundleButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(2131952439),
            style = ThemeLocals.typography.current.labelLarge,
        )
    }
}
