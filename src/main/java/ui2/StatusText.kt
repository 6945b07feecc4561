/*
 * Shows the given text padded on all sides, in the theme's small headline style and onBackground
 * color.
 */
package ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.pal.C7_2
import app.ui.theme3.ThemeLocals

@Composable
fun StatusText(
    text: String,
) {
    Text(
        text,
        Modifier.padding(C7_2.a()),
        color = ThemeLocals.colors.current.onBackground,
        style = ThemeLocals.typography.current.headlineSmall,
    )
}
