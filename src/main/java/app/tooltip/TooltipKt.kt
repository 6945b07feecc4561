/*
 * Renders a tip as one text run that starts with a bold badge. Tip builds an annotated string
 * whose first element is an inline placeholder of a given size, and Compose fills that slot with
 * TipTitle. TipTitle draws the prefix on a rounded, tinted background. The resolved tip text
 * follows the badge in the same paragraph.
 */
package app.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.design.utils.fontScale as uiScale
import app.label.text.UiText
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

@Composable
fun TipTitle(
    content: UiText
) {
    val background = LocalColors.current.tipBackground
    // Corner radius and padding are both multiplied by this factor, so a scale of 1.5 gives a 3.dp
    // radius and 1.5 times the theme padding.
    val scale = uiScale()
    // Font padding is turned off so the badge adds no extra space above and below its glyphs
    // inside the fixed placeholder.
    Text(
        text = content.resolve(resources()),
        modifier = Modifier
            .background(background, RoundedCornerShape((2 * scale).dp))
            .padding(LocalSpacing.current.tipPadding * scale),
        color = LocalColors.current.lightText,
        fontWeight = FontWeight.Bold,
        style = LocalTypography.current.bodySmall.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    )
}

/**
 * The badge is laid out in a tipWidth by tipHeight box that is centered vertically on the text
 * line; both sizes are text units.
 */
@Composable
fun Tip(
    modifier: Modifier,
    tipPrefix: UiText,
    tipText: UiText,
    tipWidth: TextUnit,
    tipHeight: TextUnit
) {
    // The prefix is rendered as inline content in front of the tip text.
    val tip = "tip" to InlineTextContent(
        Placeholder(tipWidth, tipHeight, PlaceholderVerticalAlign.Center)
    ) {
        TipTitle(tipPrefix)
    }
    val text = buildAnnotatedString {
        // This id must match the key of the tip pair, because Text looks up the inline content by
        // this id.
        appendInlineContent("tip")
        append(tipText.resolve(resources()))
    }
    // The map supplies the badge composable for the placeholder at the start of the text.
    Text(
        text = text,
        modifier = modifier,
        inlineContent = mapOf(tip),
        style = LocalTypography.current.bodyMedium
    )
}
