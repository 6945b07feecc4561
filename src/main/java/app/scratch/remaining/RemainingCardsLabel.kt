package app.scratch.remaining

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme3.LocalTypography

/**
 * How many scratch cards the member has left, under the card (written from its callers in ScratchScreenKt): the
 * number with [title] on one line, [subtitle] under it, in [colors].
 */
@Composable
fun RemainingCardsLabel(
    modifier: Modifier = Modifier,
    numberOfCardsRemaining: Int,
    title: String,
    subtitle: String,
    colors: Color,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = "$numberOfCardsRemaining $title", color = colors, style = LocalTypography.current.subtitle1,
            textAlign = TextAlign.Center)
        Text(text = subtitle, color = colors, style = LocalTypography.current.body, textAlign = TextAlign.Center)
    }
}
