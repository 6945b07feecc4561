/*
 * Renders a padded block of styled text from a tip collection: each tip that has a type becomes a
 * bold heading line with its first letter capitalized, followed by its value, with a blank line
 * between entries. Runs of whitespace inside headings and values are collapsed to single spaces,
 * so only the breaks this code appends split lines.
 */
package app.ui.render

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.recipe.viewdata.TipCollectionViewData
import app.helpers.TextNormalizer
import app.ui.theme3.LocalColors as LocalBrandColors
import app.ui.theme3.ThemeLocals.spacings as LocalSpacingTokens
import app.ui.theme3.LocalTypography as LocalTextStyles
import app.recipe.viewdata.TipViewData
import kotlin.text.Regex
import androidx.compose.ui.text.font.FontWeight

/**
 * Matches any run of whitespace, newlines included; replacing it with one space turns "salt
 * and\npepper" into "salt and pepper".
 */
public val whitespace: Regex = Regex("\\s+")

@Composable
public fun IngredientList(modifier: Modifier, viewData: TipCollectionViewData) {
    // An empty collection emits nothing at all, not even the padded Column.
    if (viewData.tips.isEmpty()) {
        return
    }
    val list: List<TipViewData> = viewData.tips
    Column(
        modifier = modifier.padding(
            start = LocalSpacingTokens.current.small,
            top = LocalSpacingTokens.current.large
        )
    ) {
        Text(
            text = buildAnnotatedString {
                // The blank line goes after every typed tip except the last typed tip, so the text
                // never ends with a trailing blank line.
                val lastTypedIndex: Int = list.indexOfLast { !it.type.isNullOrEmpty() }
                list.forEachIndexed { index, tipViewData ->
                    val type: String? = tipViewData.type
                    // Tips without a type are left out entirely.
                    if (!(type == null || type.isEmpty())) {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(whitespace.replace(TextNormalizer.capitalizeFirst(type), " "))
                            append("\n")
                        }
                        // A typed tip with a null value still shows its heading, followed by
                        // nothing.
                        val value: String = tipViewData.value ?: ""
                        append(whitespace.replace(value, " "))
                        // With types [A, none, B, none], lastTypedIndex is 2, so only index 0 gets
                        // the separator; if no tip is typed it is -1 and no separator is written.
                        if (index < lastTypedIndex) {
                            append("\n\n")
                        }
                    }
                }
            },
            color = LocalBrandColors.current.textPrimary,
            style = LocalTextStyles.current.body
        )
    }
}
