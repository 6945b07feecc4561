/*
 * Draws one clickable filter row of fixed 68 dp height, holding a selection mark, the filter label
 * and an optional item count. In a multi-select group the row shows a check icon that follows the
 * filter's selection. In a single-choice group the mark appears only for the selected filter and
 * pops in with a springy scale. The label is split into words so that single words can be colored
 * on their own.
 */
package app.filter.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.components.TintedCheckIcon
import com.google.android.gms.internal.pal.C7_2
import filter.FilterViewData
import app.design.utils.clickableItem
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

@Composable
fun FilterChip(
    filter: FilterViewData,
    multiSelect: Boolean,
    onFilterSelected: () -> Unit
) {
    val colors = LocalColors.current
    // Matching against this array compares whole words exactly, so case and attached punctuation
    // must agree for a word to be highlighted.
    val highlightKeywords = stringArrayResource(2130903050)

    Row(
        modifier = Modifier
            .clickableItem(onFilterSelected)
            .background(colors.surface)
            .fillMaxWidth()
            .requiredHeight(68.dp)
            .padding(
                horizontal = C7_2.a()
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (multiSelect) {
            TintedCheckIcon(
                modifier = Modifier.padding(
                    end = LocalSpacing.current.medium
                ),
                checked = filter.isSelected
            )
        } else {
            // With a damping ratio of 0.3 the spring overshoots, so the mark grows from 80% scale
            // past full size before it settles. While the filter is unselected the mark is not in
            // the row, and the label moves into its place.
            AnimatedVisibility(
                visible = filter.isSelected,
                enter = scaleIn(
                    spring(dampingRatio = 0.3f, stiffness = 400f),
                    initialScale = 0.8f
                )
            ) {
                IconLabelComposable()
            }
        }

        Text(
            // Words listed in the keyword array are drawn in the accent color
            text = buildAnnotatedString {
                // Splitting on a single space keeps empty strings for repeated spaces. For
                // example, "Free  delivery" becomes "Free", "", "delivery", and joining them again
                // with one space per gap restores the original spacing.
                val words = filter.label.split(" ")
                words.forEachIndexed { index, word ->
                    val color = if (highlightKeywords.contains(word)) {
                        colors.accent
                    } else {
                        colors.textPrimary
                    }
                    withStyle(SpanStyle(color)) { append(word) }
                    // No separator is added after the last word, so the rebuilt text has no
                    // trailing space.
                    if (index != words.lastIndex) append(" ")
                }
            },
            style = LocalTypography.current.body
        )

        // The item count label is optional; when present it is resolved against the current resources and
        // drawn in the accent color.
        filter.itemCountLabel?.let { text ->
            Text(
                text = text.resolve(LocalContext.current.resources),
                modifier = Modifier.padding(
                    start = LocalSpacing.current.small
                ),
                color = colors.accent,
                fontWeight = FontWeight.Medium,
                style = LocalTypography.current.body
            )
        }
    }
}
