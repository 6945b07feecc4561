/*
 * Paging adapter that renders each RecipeModelViewData as a recipe row. It passes the recipe,
 * favorite and add-to-cart callbacks from its constructor to the row unchanged. The row takes its
 * start padding from C7_2.a() and equal top and bottom padding from the theme's item spacing.
 */
package app.recipes

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.internal.PagingItemAdapter
import app.windowsize.ScreenSize
import app.recipe.ui2.showRecipeRow
import app.recipe2.RecipeModelViewData
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2
import lazygrid.LazyItemProviderScope

class RecipeItem(
    private val onRecipeClicked: (RecipeModelViewData) -> Unit,
    private val onFavoriteClicked: (RecipeModelViewData) -> Unit,
    private val onAddToCartClicked: (Long) -> Unit
) :
    PagingItemAdapter<RecipeModelViewData>(RecipeModelViewData::class) {
    @Composable
    override fun renderItem(item: RecipeModelViewData, position: Int, screenSize: ScreenSize) {
        // The same item spacing is read twice during composition, so the row's top and bottom
        // padding always match.
        showRecipeRow(
            modifier = Modifier
                .padding(
                    start = C7_2.a(),
                    top = ThemeLocals.LocalSpacings.current.itemSpacing,
                    bottom = ThemeLocals.LocalSpacings.current.itemSpacing
                ),
            recipeModel = item,
            onRecipeClicked = onRecipeClicked,
            onFavoriteClicked = onFavoriteClicked,
            onAddToCartClicked = onAddToCartClicked
        )
    }

    override fun createItemContent(
        item: RecipeModelViewData
    ): (LazyItemProviderScope, Int) -> Any? {
        // Id 0 selects the ItemCallbacks branch that returns ItemSpan(itemSpan(1)), so every
        // recipe takes one cell whatever its data.
        return ItemCallbacks(0)
    }
}
