/*
 * Lets callers draw Material 3 text with the app's TextStyleSpec and a nullable modifier and
 * style, and Java callers reach it through the static render entry point. render forwards every
 * argument to Text by position, in Text's own order, so adding, removing or reordering a parameter
 * on either side must keep the two lists aligned. The function has no @JvmOverloads, so a Java
 * caller passes every argument.
 */
package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import text.TextStyleSpec

/** Material text drawn in a [TextStyleSpec]. */
object Text2 {

    /** Material 3's Text with the same parameters; a null modifier is no modifier, a null style the local text style. */
    @JvmStatic
    @JvmName("render")
    @Composable
    fun render(
        text: String,
        modifier: Modifier? = null,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontStyle: FontStyle? = null,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        textDecoration: TextDecoration? = null,
        textAlign: TextAlign? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        style: TextStyleSpec? = null,
    ) {
        // Only the spec's textStyle is used. LocalTextStyle.current is read during composition, so
        // the fallback follows whatever style the enclosing theme or provider supplies at that
        // point.
        Text(
            text,
            modifier ?: Modifier,
            color,
            fontSize,
            fontStyle,
            fontWeight,
            fontFamily,
            letterSpacing,
            textDecoration,
            textAlign,
            lineHeight,
            overflow,
            softWrap,
            maxLines,
            minLines,
            onTextLayout,
            style?.textStyle ?: LocalTextStyle.current,
        )
    }
}
