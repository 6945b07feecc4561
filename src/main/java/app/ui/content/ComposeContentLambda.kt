/*
 * Builds a composable that shows the holder's text, resolved with the current resources, in the
 * theme's bodyLarge style when isLarge is set and in bodyMedium otherwise.
 */
package app.ui.content

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.design.utils.resources
import app.ui.theme3.ThemeLocals

internal fun styledTextContent(holder: TextStyleHolder): @Composable () -> Unit = {
    val textValue = holder.text.callTextValue(resources())
    val textStyle = if (holder.isLarge) {
        ThemeLocals.typography.current.bodyLarge
    } else {
        ThemeLocals.typography.current.bodyMedium
    }
    val style = textStyle
    Text(text = textValue, style = style)
}
