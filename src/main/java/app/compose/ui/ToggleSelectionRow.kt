package app.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.fromHtml
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

/**
 * One question: its title with a chevron that turns while it is open and, while selected, its HTML
 * answer under it. A tap anywhere selects it; a link in the answer reports its address to
 * [onAnswerChanged] when one is given, else opens as a plain link.
 */
@Composable
fun ToggleSelection(
    title: String,
    text: String,
    isSelected: Boolean,
    onSelect: () -> Unit,
    onAnswerChanged: ((String) -> Unit)?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onSelect)
            .padding(LocalSpacings.current.contentPadding)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = LocalColors.current.textPrimary,
                style = LocalTypography.current.bodyBold,
            )
            ExpandIcon(expanded = isSelected)
        }
        if (isSelected) {
            val onLink = onAnswerChanged?.let { onAnswer ->
                LinkInteractionListener { link -> (link as? LinkAnnotation.Url)?.let { onAnswer(it.url) } }
            }
            Text(
                text = AnnotatedString.fromHtml(text, linkInteractionListener = onLink),
                color = LocalColors.current.textPrimary,
                style = LocalTypography.current.body,
            )
        }
    }
}
