/*
 * Turns a plain string into link-styled text. LinkifiedText first finds link ranges, either the
 * whole text or those found by LinkifySpannable.LinkExtractor. It then builds an AnnotatedString
 * that gives each range a style and a "tag" annotation holding its url. When clicks are enabled,
 * it hands that string to TextWithLinks along with a LinkClickHandler. TextWithLinks shares one
 * state holder between two parts: LayoutResultRecorder writes the newest TextLayoutResult into it,
 * and the tap coroutine reads it to turn taps into character offsets for onLinks.
 */
package app.ui.components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import kotlin.Pair
import kotlin.Unit

/**
 * Text that reports the character offset of every tap to [onLinks].
 */
@Composable
@JvmName("TextWithLinks")
fun TextWithLinks(
    annotatedText: AnnotatedString,
    modifier: Modifier,
    color: Color,
    fontSize: TextUnit,
    fontStyle: FontStyle?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: TextUnit,
    textDecoration: TextDecoration?,
    textAlign: TextAlign?,
    lineHeight: TextUnit,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    onTextLayout: (TextLayoutResult) -> Unit,
    style: TextStyle,
    onLinks: (Int) -> Unit
) {
    // This holder is shared by the layout callback, which writes it, and the tap handler, which
    // reads it. It stays null until the first layout, and it has no remember keys so the same
    // object lives across recompositions.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    // Keying pointerInput on onLinks cancels and restarts the tap coroutine whenever the callback
    // changes. The state holder is not a key because it stays the same object.
    val pressIndicator = modifier.pointerInput(onLinks) {
        PressIndicatorCoroutine(layoutResult, onLinks)(this)
    }

    // Keeps the latest layout so taps can be mapped to character offsets
    val layoutCallback = remember(onTextLayout) {
        // Keyed on onTextLayout, so the recorder always forwards layouts to the caller's current
        // callback while it updates the shared state.
        LayoutResultRecorder(0, layoutResult, onTextLayout)
    }

    // The pointer input modifier is chained onto the caller's modifier, so taps are only detected
    // within this Text's bounds.
    Text(
        text = annotatedText,
        modifier = pressIndicator,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = layoutCallback,
        style = style
    )
}

/**
 * Shows [text] with its links drawn in [linkColor]. When [clickable] is set, taps are
 * handled by [LinkClickHandler].
 */
@Composable
@JvmName("LinkifiedText")
fun LinkifiedText(
    modifier: Modifier = Modifier,
    text: String,
    existingLinks: Pair<String, () -> Unit>? = null,
    linkColor: Color,
    wholeTextIsLink: Boolean = false,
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
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    clickable: Boolean = true,
    underlineLinks: Boolean = true,
    onLinkClick: ((String) -> Unit)? = null
) {
    // The uri handler goes to LinkClickHandler and is also a remember key of the click handler
    // below.
    val uriHandler = LocalUriHandler.current

    // Keyed on text, existingLinks and wholeTextIsLink, so a change in any of them recomputes
    // the ranges.
    val links = remember(text, existingLinks, wholeTextIsLink) {
        // wholeTextIsLink takes priority over existingLinks. It produces one range whose url is
        // the text itself. For example, "abc" gives start 0 and end 3, and an empty string gives a
        // 0 to 0 range.
        if (wholeTextIsLink) {
            listOf(LinkInfo(text, 0, text.length))
        } else if (existingLinks != null) {
            // Only the string half of existingLinks is used for extraction. The lambda half is
            // passed to LinkClickHandler separately.
            LinkifySpannable.LinkExtractor.extractLinks(text, existingLinks.first)
        } else {
            LinkifySpannable.LinkExtractor.extractLinks(text, null)
        }
    }

    // Keyed on the text, links and the link styling, so styles and annotations always match the
    // ranges computed above.
    val annotatedText = remember(text, links, linkColor, underlineLinks) {
        // The text is appended once, and then each link range receives its style and its
        // annotation.
        buildAnnotatedString {
            append(text)
            for (link in links) {
                val linkStyle = SpanStyle(
                    color = linkColor,
                    textDecoration = if (underlineLinks) TextDecoration.Underline else null
                )
                // The end index is exclusive, so a range from 0 to 3 styles characters 0, 1 and 2.
                addStyle(linkStyle, link.start, link.end)
                // The annotation covers exactly the same range as the style, so any character
                // offset inside a styled link can be traced back to its url through the "tag"
                // annotation.
                addStringAnnotation("tag", link.url, link.start, link.end)
            }
        }
    }

    // When clickable is false, the links are still coloured and underlined, but there is no
    // pointer input and no layout tracking.
    if (clickable) {
        // Rebuilt whenever the annotated string, the link settings, the click callback or the uri
        // handler changes, so it never resolves offsets against a stale string.
        val onClick = remember(existingLinks, annotatedText, wholeTextIsLink, onLinkClick, uriHandler) {
            LinkClickHandler(annotatedText, existingLinks, wholeTextIsLink, onLinkClick, uriHandler)
        }

        TextWithLinks(
            annotatedText = annotatedText,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style,
            onLinks = onClick
        )
    } else {
        // This is the non-clickable path: the same annotated string is rendered directly, and the
        // caller's onTextLayout is passed through unchanged.
        Text(
            text = annotatedText,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style
        )
    }
}
