/*
 * Draws one ingredient line as a formatted title and a quantity on a single row, with an optional
 * divider above it, and a single line of text for an empty ingredient list. Both composables read
 * colors, spacings and text styles from the theme locals, so they can only run inside a
 * composition that provides them.
 */
package app.bubble.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics

@Composable
fun IngredientRow(modifier: Modifier = androidx.compose.ui.Modifier, viewData: app.recipe.viewdata.NutritionItemViewData, showDivider: Boolean) {
    // Row spacing is read from the theme and used as the row's vertical padding.
    val spacings = app.ui.theme3.ThemeLocals.getSpacings()
    
    // The passed modifier is applied to the outer column of the row.
    Column(modifier = modifier) {
        // The divider is drawn above the row content, so it separates this row from whatever comes
        // before it.
        if (showDivider) {
            app.ui.components.StyledBoxes.Divider(Modifier.fillMaxWidth())
        }
        // Merging descendants makes accessibility services read the title and the quantity as one
        // element.
        Row(
            modifier = Modifier
                .padding(vertical = spacings.getRowSpacing())
                .semantics(mergeDescendants = true) {}
        ) {
            // weight(1f) gives the title all the width the quantity does not use, which pushes the
            // quantity to the end edge; only the title is run through TitleFormatter.
            Text(
                text = formatting.TitleFormatter.format(viewData.getTitle()),
                modifier = Modifier.weight(1f),
                color = app.ui.theme3.ThemeLocals.getColors().textPrimary(),
                style = ui.theme.TextStyles.headlineLarge()
            )
            // The quantity keeps its natural width and is shown exactly as the view data returns
            // it.
            Text(
                text = viewData.getQuantity(),
                modifier = Modifier.wrapContentWidth(),
                color = app.ui.theme3.ThemeLocals.getColors().textPrimary(),
                style = ui.theme.TextStyles.headlineLarge()
            )
        }
    }
}

/**
 * Empty ingredients placeholder
 */
@Composable
fun EmptyIngredients() {
    // The column fills the width so the placeholder lines up with full-width ingredient rows.
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.ingredients_summary_source_info_empty),
            color = app.ui.theme3.ThemeLocals.getColors().textPrimary(),
            style = ui.theme.TextStyles.bodySmall()
        )
    }
}
