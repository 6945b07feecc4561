/*
 * Shows the hint string resource as a full-width label in the primary text color.
 */
@file:JvmName("HintTextKt")

package app.ui.menu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.ui.theme3.ThemeLocals

@Composable
internal fun showHint(modifier: Modifier) {
    // fillMaxWidth comes first, so the caller's modifier is applied within the full available
    // width.
    Text(
        text = stringResource(R.string.menu_hint_text_content),
        modifier = Modifier.fillMaxWidth().then(modifier),
        color = ThemeLocals.colorTheme.current.textPrimary(),
        style = ThemeLocals.typography.current.labelLarge()
    )
}
