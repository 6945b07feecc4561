package footer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme3.LocalDimens

/** A page's closing line: centred over the full width, with the item spacing around it. */
@Composable
fun FooterText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.fillMaxWidth().padding(LocalDimens.current.itemSpacing()),
        textAlign = TextAlign.Center,
    )
}
