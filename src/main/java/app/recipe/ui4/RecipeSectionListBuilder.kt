/*
 * Adds one VariantRow per variant to a LazyListScope when invoked, passing the shared offset to
 * each row.
 */
package app.recipe.ui4

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.recipe.viewdata.RecipeVariantsViewData

class RecipeSectionListBuilder(
    @JvmField val sections: RecipeVariantsViewData,
    @JvmField val offset: Int,
    @JvmField val onHeaderClick: () -> Unit,
    @JvmField val onItemClick: (String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Every row's servings button calls the single onHeaderClick, while row clicks pass their
        // String to onItemClick.
        scope.items(sections.variants) { item ->
            VariantRow(
                model = item,
                offset = offset,
                onServingsButtonClicked = {
                    onHeaderClick.invoke()
                },
            ) {
                onItemClick.invoke(it)
            }
        }
    }
}
