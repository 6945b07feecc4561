package app.actions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A button's label text in the given colour (written from its caller, AppieTextButtonHolder).
 */
@Composable
fun AppieText(text: String, color: Color) {
    Text(text = text, color = color)
}
