/*
 * Shows a nutrients entry whose expanded content lists the section's items in two columns. It
 * converts the section to item view data, splits the list into halves and hands that pair to
 * `IngredientColumns`.
 */
package app.recipe.ui6

import com.eldevex.albertheijn.R

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import app.melvonix.MelvoNix
import app.label.text.ResourceString
import app.recipe.viewdata.NutritionCollectionViewData
import app.ui.theme3.ThemeLocals.SpacingLocal

class SectionItem(
    val modifier: Modifier,
    val sectionData: NutritionCollectionViewData
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Keying `remember` on `sectionData` rebuilds the derived state when a different section
        // arrives. Otherwise the split from the earlier data would persist.
        val ingredientsState =
            remember(sectionData) {
                derivedStateOf {
                    val items = sectionData.toNutritionItemViewData()
                    // Rounding up puts the odd item on the left: 5 items split 3/2, 4 split 2/2, 1
                    // splits 1/0, and 0 leaves both lists empty.
                    val half = (items.size + 1) / 2
                    items.take(half) to items.drop(half)
                }
            }
        MelvoNix(
            modifier = modifier.padding(horizontal = SpacingLocal.current.screenPadding),
            label = ResourceString(R.string.recipe_nutrients),
            rowSelected = true,
            expanded = false,
            expandedItem =
                { IngredientColumns(ingredientsState)(it) }
        )
    }
}
