/*
 * Renders a limited HTML string as a Compose column of paragraphs, bulleted lists and numbered
 * lists with clickable links. HtmlContent flattens the markup to one line, splits it with a regex,
 * converts each match through toHtmlContent and picks LinkText, BulletListItem or ListItem by the
 * result type. The text style, link style and bullet painter are resolved once from the theme
 * locals and passed down, so all rows share them. Each block is preceded by a Divider spacer, and
 * link callbacks from every HtmlText go to the one onLinkClicked.
 */
package ui.html

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import app.ui.components.HtmlText
import app.htmlcontent.HtmlContent.HtmlOrderedList
import app.htmlcontent.HtmlContent.HtmlParagraph
import app.htmlcontent.HtmlContent.HtmlUnorderedList
import markup.toHtmlContent
import app.ui.theme3.LocalColors as ColorsLocal
import app.ui.theme3.ThemeLocals.SpacingLocal
import app.ui.theme3.LocalTypography as TypographyLocal

@Composable
fun HtmlContent(html: String, bulletColor: Int? = null, onLinkClicked: (String) -> Unit) {

    // Splits the markup into paragraphs, lists and the loose text between them
    val regex: Regex = Regex("<p>(.*?)</p>|<ul>(.*?)</ul>|<ol>(.*?)</ol>|((?:(?!<p>|<ol>|<ul>).)+)")
    // The regex has no DOT_MATCHES_ALL, so "." stops at line breaks; removing them lets a block
    // spanning lines match whole, e.g. "<p>a\nb</p>" becomes "<p>ab</p>".
    val sanitized = html.replace("\r", "").replace("\n", "")

    // Read from the composition locals once here and reused by every row below.
    val baseTextStyle = TypographyLocal.current.bodyLarge().copy(color = ColorsLocal.current.primaryText())
    val linkSpanStyle = SpanStyle(color = ColorsLocal.current.primaryText(), textDecoration = TextDecoration.Underline)
    // Bullet drawable shown before unordered list items
    val bulletPainter = painterResource(2131232441)

    Column(Modifier.padding(horizontal = SpacingLocal.current.mediumSpacing())) {
        // Matches are found left to right, so blocks render in source order.
        regex.findAll(sanitized)
            .map { it.toHtmlContent() }
            .toList()
            .forEach {
                // Emitted before every block, including the first, so the column opens with medium
                // spacing.
                Divider()

                when (it) {
                    is HtmlParagraph -> {
                        LinkText(it.text, { link -> onLinkClicked(link) }, baseTextStyle, linkSpanStyle)
                    }
                    is HtmlUnorderedList -> {
                        it.items
                            .forEach { item ->
                                BulletListItem(
                                    item,
                                    { link -> onLinkClicked(link) },
                                    baseTextStyle,
                                    linkSpanStyle,
                                    bulletPainter,
                                    bulletColor
                                )
                            }
                    }
                    is HtmlOrderedList -> {
                        // The index is zero-based; ListItem adds one when drawing the number.
                        it.items.forEachIndexed { index, item ->
                            ListItem(
                                index,
                                item,
                                { link -> onLinkClicked(link) },
                                baseTextStyle,
                                linkSpanStyle
                            )
                        }
                    }
                }
            }
    }
}

@Composable
fun LinkText(text: String, onLinkClicked: (String) -> Unit, textStyle: TextStyle, linkSpanStyle: SpanStyle) {
    HtmlText(
        text = text,
        modifier = Modifier.padding(top = SpacingLocal.current.smallSpacing()),
        style = textStyle,
        url_color = linkSpanStyle,
        onClick = onLinkClicked,
    )
}

@Composable
fun BulletListItem(
    it: String,
    onLinkClicked: (String) -> Unit,
    baseTextStyle: TextStyle,
    linkSpanStyle: SpanStyle,
    painter: Painter,
    bulletColor: Int?
) {
    // Small top spacing separates consecutive bullet rows.
    Row(Modifier.padding(top = SpacingLocal.current.smallSpacing())) {
        Image(
            modifier = Modifier.padding(end = SpacingLocal.current.bulletSpacing()),
            colorFilter = bulletColor?.let { color -> ColorFilter.tint(Color(color)) },
            contentDescription = "",
            painter = painter
        )
        HtmlText(
            text = it,
            onClick = onLinkClicked,
            style = baseTextStyle,
            url_color = linkSpanStyle
        )
    }
}

@Composable
fun ListItem(
    i: Int,
    it: String,
    onLinkClicked: (String) -> Unit,
    baseTextStyle: TextStyle,
    linkSpanStyle: SpanStyle
) {
    Row(Modifier.padding(top = SpacingLocal.current.smallSpacing())) {
        Text(
            modifier = Modifier.padding(end = SpacingLocal.current.smallSpacing()),
            text = "${i + 1}.",
            style = baseTextStyle
        )
        HtmlText(
            text = it,
            onClick = onLinkClicked,
            style = baseTextStyle,
            url_color = linkSpanStyle
        )
    }
}

@Composable
fun Divider() {
    // Uses the same medium spacing as the column's horizontal padding, so the gaps between blocks
    // match the side margins.
    Spacer(Modifier.height(SpacingLocal.current.mediumSpacing()))
}
