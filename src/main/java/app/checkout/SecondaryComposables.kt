/*
 * Provides RowScope content that shows one string resource in a plain Text.
 */
package app.checkout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal val secondaryButtonComposable: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(2131951669))
}
