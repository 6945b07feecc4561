/*
 * Shows the note string resource in secondary color, aligned to the right.
 */
@file:JvmName("NoteTextKt")

package app.ui.menu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.eldevex.albertheijn.R
import app.ui.theme3.ThemeLocals

@Composable
internal fun showNote(modifier: Modifier) {
    // TextAlign.Right is absolute, so the note stays on the right even in right-to-left layouts,
    // unlike TextAlign.End.
    Text(
        text = stringResource(R.string.menu_note_text_content),
        modifier = Modifier.fillMaxWidth().then(modifier),
        color = ThemeLocals.colorTheme.current.textSecondary(),
        textAlign = TextAlign.Right,
        style = ThemeLocals.typography.current.bodyMedium()
    )
}
