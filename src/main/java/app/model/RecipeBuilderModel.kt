/*
 * Immutable recipe draft where every field has a default, so partial drafts can be built with
 * named arguments.
 */
package app.model

data class RecipeBuilderModel(
    val recipeId: Int? = null,
    val title: String = "",
    val description: String = "",
    val ingredients: List<String> = listOf(),
    val preparation: List<String> = listOf(),
    val cookTime: Int = 0,
    val servings: Int = 1,
    val author: RecipeAuthorModel = RecipeAuthorModel.RecipeAuthorFactory.getDefault,
    val imageUrl: String? = null
) {
    companion object {
        /**
         * Zero is built on first access and then reused.
         */
        val Zero by lazy { RecipeBuilderModel() }
    }
}
