/*
 * Holds the composable shown as the disclaimer sheet title, a headline-styled string resource.
 */
package app.compose.sheet

import com.eldevex.albertheijn.R

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

internal object PlaceholderContent {

    @Suppress("MagicNumber")
    val placeholderContent =
        @Composable {
            // Reads the title from string resources on each composition, so it follows the current
            // locale.
            Text(
                text = stringResource(R.string.appie_android_00000117_pre_checkout_disclaimer_dialog_title),
                style = ThemeLocals.typography.current.headline(),
            )
        }
}
