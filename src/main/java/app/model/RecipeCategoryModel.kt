package app.model

/**
 * The recipes field holds recipe ids, not full recipe models.
 */
data class RecipeCategoryModel(
    val id: Int,
    val name: String,
    val recipes: List<Int>,
    val previewImages: List<RecipePreviewImage>,
    val isDefault: Boolean
) {
    /** The ids of the category's recipes ([recipes]). */
    val recipeIds: List<Int> get() = recipes
}
