/*
 * Gives composables the Android Resources of the current context.
 */
package app.design.utils

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

@Composable
@ReadOnlyComposable
internal fun resources(): Resources {
    // Reading the configuration local makes callers recompose on configuration changes, so they
    // pick up updated resources.
    LocalConfiguration.current
    return LocalContext.current.resources
}
