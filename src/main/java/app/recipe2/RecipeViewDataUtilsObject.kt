package app.recipe2

import app.model.RecipeCategoryModel

/** Recipe view data helpers as called from Java-shaped code. */
object RecipeViewDataUtils {
    /** The recipes, each marked favourite when one of [categories] holds it. */
    fun markCategoryMatches(recipes: List<RecipeModelViewData>, categories: List<RecipeCategoryModel>): List<RecipeModelViewData> =
        recipes.markCategoryMatches(categories)
}
