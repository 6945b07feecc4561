package app.design.utils

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Only bold, italic, bold-italic, underline and foreground colour spans carry over; all other
 * spans are dropped. Span offsets are reused directly because the full text is appended from index
 * 0.
 */
fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    // create an AnnotatedString.Builder instance and use it to apply styles
    append(this@toAnnotatedString.toString())

    // get the styles applied to this spanned, the `0` represents
    // the start index and the `length` represents the end index
    // `Any::class.java` in this case is basically the styles that we want to get from index 0 to index length
    getSpans(0, this@toAnnotatedString.length, Any::class.java).forEach { span ->

        // get the starting point of this span
        val start = getSpanStart(span)

        // get the ending point of this span
        val end = getSpanEnd(span)

        // check if the specified span is an instance of StyleSpan
        when (span) {
            is StyleSpan -> when (span.style) {
                // bold text uses the app's bold font resource
                Typeface.BOLD -> SpanStyle(fontFamily = FontFamily(Font(2131296259)))
                // Bold alone switches the font family while bold-italic only sets a weight, so the
                // two can render in different fonts.
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> null
            }
            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
            else -> null
        }?.let { originalStyle ->
            // apply this style to the AnnotatedString
            addStyle(originalStyle, start, end)
        }
    }
}
