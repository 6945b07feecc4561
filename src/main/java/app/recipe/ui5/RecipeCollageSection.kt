package app.recipe.ui5

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cookbook.view2.CookbookItem

/**
 * Composable for displaying a collage of recipes with a title and subtitle.
 *
 * @param modifier Modifier for styling the collage and its container.
 * @param imageModifier Modifier applied to the image grid.
 * @param recipeCategory Contains the category name and number of recipes in the collage.
 * @param collageImages Preview images shown in the collage.
 * @param onClick Callback to handle collage clicks, receiving the recipe category.
 */
@Composable
fun RecipeCollage(
    modifier: Modifier,
    imageModifier: Modifier,
    recipeCategory: CookbookItem.RecipeCategoryViewData,
    collageImages: List<List<String?>>,
    onClick: (CookbookItem.RecipeCategoryViewData) -> Unit
) {
    val context = LocalContext.current
    val resources = context.resources
    // Generate subtitle based on number of recipes in the category
    val subtitle = recipeCategory.size.let { size ->
        if (size > 0) {
            // The count is passed twice: once to pick the plural form and once to fill the number
            // into the text. Only positive sizes reach here, so a zero or negative size always
            // uses the separate "no recipes" string and never a plural form.
            resources.getQuantityString(
                R.plurals.cookbook_category_size,
                size,
                size
            )
        } else resources.getString(R.string.cookbook_category_no_recipes)
    }

    // Display the title, subtitle, and image collage
    RecipeCategoryCard(
        modifier,
        { onClick(recipeCategory) },
        recipeCategory.name,
        subtitle,
        { ItemListContent(imageModifier, collageImages) }
    )
}
