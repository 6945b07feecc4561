package scratch

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme3.LocalTypography

/**
 * written from its caller (campaign/ui/ScratchScreenKt's ResultSection, the
 * scratch-card campaign's header): the hint under the member's cards, its [title] over its [subtitle].
 */
@Composable
fun ScratchText(
    numberOfCards: Int,
    title: String,
    subtitle: String,
    textColor: Color,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = title, color = textColor, style = LocalTypography.current.heading, textAlign = TextAlign.Center)
        Text(text = subtitle, color = textColor, style = LocalTypography.current.body, textAlign = TextAlign.Center)
    }
}
