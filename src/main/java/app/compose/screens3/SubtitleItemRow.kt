/*
 * Draws a subtitle item's text, resolved against the app resources, as a single Text in primary
 * color and medium body style. It takes the caller's modifier unchanged; SectionListContent uses
 * it for a section's optional subtitle.
 */
@file:JvmName("SubtitleItemRow")

package app.compose.screens3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.utils.resources
import receipt.Item2
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalTypography as LocalAppTypography

/**
 * Subtitle item row - displays text for subtitles.
 * This is used for Item2.SubtitleItem instances.
 */
@Composable
@JvmName("renderSubtitleItem")
fun SubtitleItemRow(
    modifier: Modifier,
    item: Item2.SubtitleItem
) {
    Text(
        text = item.text.resolve(resources()),
        modifier = modifier,
        color = LocalAppColors.current.textPrimary(),
        style = LocalAppTypography.current.bodyMedium
    )
}
