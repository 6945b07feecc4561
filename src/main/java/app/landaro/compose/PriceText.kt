/*
 * Draws one bold, single-line label from an EntryPointLabel, with its optional prefix joined in
 * front of the text. The prefix and the body get separate colors chosen by LaneBadgeType. The
 * visible text shows no euro sign. The screen-reader description gets one inserted before the
 * first decimal amount.
 */
@file:JvmName("PriceText")

package app.landaro.compose

import androidx.compose.foundation.background
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import app.design.utils.resources
import app.design.utils.scaleTextStyle as limitFontScale
import app.label.ui.EntryPointLabel
import app.label.ui.LaneBadgeType
import app.ui.theme3.LocalColors as LocalPalette
import app.label.text.UiText

@Composable
fun PriceLabel(
    modifier: Modifier = Modifier,
    bgColor: Color = LocalPalette.current.labelBackground,
    viewData: EntryPointLabel
) {
    val resources = resources()
    var text: String = viewData.text.resolve(resources)
    val prefix: UiText? = viewData.prefix
    if (prefix != null) {
        text = "${prefix.resolve(resources)} $text"
    }

    // The spoken description gets a euro sign in front of the first amount
    val sb = StringBuilder(text)
    // Only the first match counts: one or more digits, a comma or dot, then a digit. For example,
    // "Now 3,99" becomes "Now €3,99", while "Save 10" has no match and stays unchanged.
    val matchResult = Regex("""\d+[,.]\d ?""").find(sb)
    val startIndex = matchResult?.range?.first
    if (startIndex != null) {
        sb.insert(startIndex, '€')
    }
    val description = sb.toString()

    // Text and prefix are resolved again here so the prefix can carry its own span color. The body
    // takes textColor from the Text call.
    val labelText = buildAnnotatedString {
        val body = viewData.text.resolve(resources)
        val prefixText = viewData.prefix?.resolve(resources)
        if (prefixText != null) {
            val prefixColor = when (viewData.type) {
                LaneBadgeType.Gall -> LocalPalette.current.prefixHighlight
                LaneBadgeType.Ah -> LocalPalette.current.accentPrimary
                else -> LocalPalette.current.prefixDefault
            }
            withStyle(SpanStyle(color = prefixColor)) {
                append(prefixText)
            }
            append(" $body")
        } else {
            append(body)
        }
    }

    // This when has no else branch, so it compiles only while these branches cover every
    // LaneBadgeType. Adding a type means adding a branch here.
    val textColor = when (viewData.type) {
        LaneBadgeType.Gall, LaneBadgeType.Bonus -> LocalPalette.current.textHighlight
        LaneBadgeType.Ah -> LocalPalette.current.accentPrimary
        LaneBadgeType.FendaTia -> LocalPalette.current.accentSecondary
        LaneBadgeType.Etos -> LocalPalette.current.accentTertiary
        LaneBadgeType.New -> LocalPalette.current.accentNew
        LaneBadgeType.Disabled -> LocalPalette.current.textDisabled
    }

    Text(
        text = labelText,
        modifier = modifier
            .background(bgColor)
            .semantics { contentDescription = description },
        color = textColor,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = limitFontScale(LocalTextStyle.current, 1.3f)
    )
}
