/*
 * Renders text in which the first case-insensitive match of textToHighlight is coloured as a link
 * and tagged with a string annotation. The text is drawn with ClickableText. Its click handler is
 * a ConditionalActionLambda built from the screen-size flag, the callback and the annotated text,
 * and it is remembered against those three values.
 */
package app.ui.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.ui.theme3.ThemeLocals

@Composable
@JvmName("HighlightedText")
fun HighlightedText(
    originalText: String,
    textToHighlight: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeLocals.colors.current.textPrimary,
    style: TextStyle,
    onLinkClicked: () -> Unit,
) {
    val context = LocalContext.current
    val isLargeScreen = context.isLargeScreen()

    val annotatedText = buildHighlightedString(originalText, textToHighlight)

    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = style.copy(color = color),
        onClick = remember(isLargeScreen, onLinkClicked, annotatedText) {
            ConditionalActionLambda(isLargeScreen, onLinkClicked, annotatedText)
        }
    )
}

/**
 * Composable because it reads the link colour from the theme locals.
 */
@Composable
fun buildHighlightedString(
    originalText: String,
    textToHighlight: String,
): AnnotatedString {
    val tag = "webflow"
    val annotation = "annotation"
    // Example: in "Read the Terms", highlighting "terms" gives startIndex 9 and endIndex 14. An
    // empty textToHighlight matches at 0 and gives an empty range.
    val startIndex = originalText.indexOf(textToHighlight, ignoreCase = true)
    val endIndex = (startIndex + textToHighlight.length)

    // With no match, the plain text is returned with no style or annotation, so there is nothing
    // to click.
    return if (startIndex == -1) {
        AnnotatedString(originalText)
    } else {
        buildAnnotatedString {
            append(text = originalText)

            addStyle(
                style = SpanStyle(color = ThemeLocals.colors.current.linkText),
                start = startIndex,
                end = endIndex
            )

            addStringAnnotation(
                tag = tag,
                annotation = annotation,
                start = startIndex,
                end = endIndex
            )
        }
    }
}
