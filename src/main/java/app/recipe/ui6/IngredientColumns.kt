/*
 * Draws a header and then two equal-width columns of nutrition rows: the left column comes from
 * the first list of the observed pair and the right column from the second. Because
 * `ingredientsState.value` is read inside the composable, Compose recomposes both columns whenever
 * that state changes.
 */
package app.recipe.ui6

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.cart.ui3.IngredientRow
import app.bubble.ui.IngredientRowHeader
import app.recipe.viewdata.NutritionItemViewData
import app.ui.theme3.ThemeLocals.SpacingLocal

/**
 * Keeps no state of its own; the caller supplies the already split pair, for example from the
 * derived state built in `SectionItem`.
 */
class IngredientColumns(
    val ingredientsState: State<Pair<List<NutritionItemViewData>, List<NutritionItemViewData>>>
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        Column(
            modifier = Modifier
                .padding(
                    start = SpacingLocal.current.spacingMedium,
                    end = SpacingLocal.current.spacingMedium,
                    bottom = SpacingLocal.current.spacingXLarge
                )
        ) {
            IngredientRowHeader()
            Row(modifier = Modifier.fillMaxWidth()) {
                // Both inner columns use `weight(1f)`, so each gets half of the row. The small end
                // and start paddings together form the gutter between them.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = SpacingLocal.current.spacingSmall)
                ) {
                    // `index != 0` is false only for the first row of each column. With three
                    // items on the left, the rows get false, true and true.
                    ingredientsState.value.first.forEachIndexed { index, ingredient ->
                        IngredientRow(
                            ingredient,
                            index != 0
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = SpacingLocal.current.spacingSmall)
                ) {
                    ingredientsState.value.second.forEachIndexed { index, ingredient ->
                        IngredientRow(
                            ingredient,
                            index != 0
                        )
                    }
                }
            }
        }
    }
}
