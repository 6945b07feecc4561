/*
 * Turns an HTML string into a Compose AnnotatedString and displays it. HtmlText can first rewrite
 * list items as bullet lines, then parses the markup with HtmlCompat and copies the plain text
 * into a builder. It then maps each supported Android span to a SpanStyle over the same character
 * range, and tags URL spans with a "url_tag" annotation. When onClick is given, AnnotatedHtmlText
 * renders the result, keeps the latest layout and turns each tap into a character offset, which
 * HtmlText resolves to a URL. Without onClick, a Material Text renders it.
 */
@file:JvmName("HtmlTextRenderer")

package app.ui.components

import android.graphics.Typeface
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.core.text.HtmlCompat
import java.io.File
import kotlin.text.Charsets
import kotlin.text.Regex

/**
 * Renders already-built annotated text and reports tapped character offsets to onClick, using the
 * layout captured from the most recent text measurement.
 */
@Composable
@JvmName("AnnotatedHtmlText")
fun AnnotatedHtmlText(
    text: AnnotatedString,
    modifier: Modifier,
    style: TextStyle,
    softWrap: Boolean,
    overflow: TextOverflow,
    maxLines: Int,
    inlineContent: Map<String, InlineTextContent>,
    onTextLayout: (TextLayoutResult) -> Unit,
    onClick: ((Int) -> Unit)
){
    // Held across recompositions. It stays null until the first layout completes, so taps before
    // then are dropped.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Taps are mapped to a character offset using the last text layout.
    val pressIndicator = modifier.pointerInput(onClick) {
        // getOffsetForPosition returns the character offset nearest the tap point, even when the
        // tap falls in blank space past the end of a line.
        detectTapGestures { position ->
            layoutResult.value?.let { layout ->
                onClick(layout.getOffsetForPosition(position))
            }
        }
    }
    // The layout is stored before it is forwarded to the caller, so tap handling always uses the
    // layout that is currently drawn.
    BasicText(
        text = text,
        modifier = pressIndicator,
        style = style,
        onTextLayout = {
            layoutResult.value = it
            onTextLayout(it)
        },
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineContent,
    )
}

/**
 * The default link style takes its color from a TextView's default link color and adds an
 * underline. Passing null for url_color keeps links clickable but unstyled.
 */
@Composable
@JvmName("HtmlText")
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: ((String) -> Unit)? = null,
    fontSize: TextUnit = style.fontSize,
    textAlign: TextAlign? = null,
    htmlMode: Int = HtmlCompat.FROM_HTML_MODE_COMPACT,
    listAsBullets: Boolean = true,
    url_color: SpanStyle? = SpanStyle(
        color = Color(TextView(LocalContext.current).linkTextColors.defaultColor),
        textDecoration = TextDecoration.Underline,
    ),
    inlineContent: Map<String, InlineTextContent> = mapOf(),
) {
    // The match is non-greedy, so each item is replaced separately. Because '.' does not cross
    // newlines, an item whose text spans lines is left unchanged.
    val anot = Regex("<li>(.*?)</li>")
    val spanned =
        HtmlCompat.fromHtml(
            if (listAsBullets) {
                // For example, "<ul><li>A</li><li>B</li></ul>" becomes "<ul><br>● A<br>● B</ul>",
                // so the bullets are literal characters in the text.
                anot.replace(text, "<br>● $1")
            } else {
                // Without the rewrite, any BulletSpans HtmlCompat creates for list items are
                // filtered out below, so those items get no bullet marker.
                text
            },
            htmlMode
        )
    // The fold starts from a builder that already holds the parsed plain text. Span offsets from
    // spanned therefore map one-to-one onto builder offsets.
    val annotatedString =
        spanned.getSpans(0, spanned.length, Any::class.java).filter { it !is BulletSpan }.fold(
            AnnotatedString.Builder().apply {
                append(
                    spanned.toString()
                )
            },
        ) { builder, span ->
            val start = spanned.getSpanStart(span)
            // start and end are read before the style mapping, because the URL branch needs them
            // to place its annotation.
            val end = spanned.getSpanEnd(span)

            // Each span gives one SpanStyle or null. Span types not listed here are dropped.
            val style =
                when (span) {
                    is RelativeSizeSpan -> SpanStyle(
                        color = Color.Unspecified,
                        fontSize = span.sizeChange * fontSize.value.sp,
                    )
                    is StyleSpan -> when (span.style) {
                        // Any other StyleSpan style value falls through to null and adds no
                        // styling.
                        Typeface.BOLD -> SpanStyle(
                            fontWeight = FontWeight.Bold,
                        )
                        Typeface.ITALIC -> SpanStyle(
                            fontStyle = FontStyle.Italic,
                        )
                        Typeface.BOLD_ITALIC -> SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Italic,
                        )

                        else ->null
                    }
                    is UnderlineSpan -> SpanStyle(
                        textDecoration = TextDecoration.Underline,
                    )
                    is ForegroundColorSpan -> SpanStyle(
                        color = Color(span.foregroundColor),
                    )
                    is TypefaceSpan -> {
                        // Looks up the regular font file of the family in the system font configuration.
                        val fontsXml = File("/system/etc/fonts.xml").readText(Charsets.UTF_8)
                        // The family must appear as the start of a name attribute. The first entry
                        // whose name begins with the span's family is used.
                        if (fontsXml.contains("<family name=\"${span.family}")) {
                            // The contains check guarantees the marker exists. The section runs
                            // only up to the first closing family tag, so the font lookup stays
                            // inside that family.
                            val family = fontsXml.substringAfter("<family name=\"${span.family}", fontsXml)
                                .substringBefore("</family>")
                            // Picks the file name of the weight-400 normal font, the text before
                            // any nested tag. If that tag is absent, no style is added.
                            val fontName = family.substringAfter("<font weight=\"400\" style=\"normal\">", "")
                                .substringBefore("<").trim()
                            // An empty name means no weight-400 normal font was found in that
                            // section.
                            if (fontName.isEmpty()) {
                                null
                            } else {
                                // The file name is resolved under /system/fonts, and the loaded
                                // typeface becomes the span's font family.
                                val fonts = android.graphics.Typeface.createFromFile("/system/fonts/$fontName")
                                SpanStyle(
                                    fontFamily = FontFamily(fonts),
                                )
                            }
                        } else {
                            null
                        }
                    }
                    is StrikethroughSpan -> SpanStyle(
                        textDecoration = TextDecoration.LineThrough,
                    )
                    is SuperscriptSpan -> SpanStyle(
                        baselineShift = BaselineShift.Superscript,
                    )
                    is SubscriptSpan -> SpanStyle(
                        baselineShift = BaselineShift.Subscript,
                    )
                    is URLSpan -> {
                        // The annotation covers the same range as the link text. HtmlText's click
                        // handler finds it by that tag.
                        builder.addStringAnnotation(
                            "url_tag",
                            span.url,
                            start,
                            end
                        )
                        // A null url_color leaves the link range unstyled, while the annotation is
                        // still added.
                        url_color
                    }

                    else -> null
                }

            // A null style leaves the range with only the base TextStyle.
            if (style != null) builder.addStyle(
                style,
                start,
                end
            )
            // The same builder is passed to the next span, so all styles and annotations add up on
            // one instance.
            builder
        }.apply {
            // Each inlineContent key gets a placeholder after the HTML text, in the map's
            // iteration order.
            inlineContent.forEach { entry ->
                appendInlineContent(entry.key)
            }
        }.toAnnotatedString()
    // The presence of onClick picks the renderer. textAlign is passed only to the Text branch.
    if (onClick != null) {
        // Only the first url annotation covering the tapped offset is delivered. Taps outside
        // links do nothing.
        AnnotatedHtmlText(
            text = annotatedString,
            modifier = modifier,
            style = style,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            inlineContent = inlineContent,
            onTextLayout = onTextLayout,
            onClick = { offset ->
                annotatedString.getStringAnnotations(
                    tag = "url_tag",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let { annotation ->
                    onClick(annotation.item)
                }
            }
        )
    } else {
        // Without a click handler, the text is shown as static text and links cannot be tapped.
        Text(
            text = annotatedString,
            modifier = modifier,
            textAlign = textAlign,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            inlineContent = inlineContent,
            onTextLayout = onTextLayout,
            style = style,
        )
    }
}
