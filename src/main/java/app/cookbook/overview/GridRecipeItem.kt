/*
 * Returns the content lambda for category cells in the lazy grid; each call looks up the category
 * at the index and renders it with space16 padding on all sides.
 */
package app.cookbook.overview

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cookbook.components.RecipeCategoryItem
import cookbook.view2.CookbookItem
import app.ui.theme3.LocalSpacings

internal fun GridRecipeItem(
    categories: List<CookbookItem.RecipeCategoryViewData>,
    onCategoryClick: (CookbookItem.RecipeCategoryViewData) -> Unit,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val category = categories[index]
    RecipeCategoryItem(
        modifier = Modifier.padding(LocalSpacings.current.space16),
        item = category,
        onCategoryClick = onCategoryClick,
    )
}
