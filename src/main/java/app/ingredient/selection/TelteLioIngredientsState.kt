package app.ingredient.selection

import app.util.result.ApiError

/**
 * Represents the state of ingredients with suggested products.
 *
 * This data class holds information about the ingredients of a recipe, including the initial
 * mandatory ingredients specified in the recipe and the final set of chosen ingredients with their
 * products.
 *
 * @property isLoading Indicates whether the ingredients are currently being loaded.
 * @property error The error that occurred, or null if there is none.
 * @property ingredients An immutable list of [IngredientProductModel] containing the final ingredients
 *   with their associated products and selection status.
 * @property originalMandatoryIngredientIds An immutable list of IDs for the ingredients that are
 *   initially specified as mandatory in the recipe.
 * @property scrollToIngredient The ID of the ingredient to scroll to, if any.
 */
data class TelteLioIngredientsState(
    val isLoading: Boolean,
    val error: ApiError?,
    val ingredients: List<IngredientProductModel>,
    val originalMandatoryIngredientIds: List<Long>,
    val scrollToIngredient: Long?,
) {
    /**
     * Starts without an error or scroll target, so only loading state and lists need giving; both
     * lists default to empty.
     */
    constructor(
        isLoading: Boolean,
        ingredients: List<IngredientProductModel> = listOf(),
        originalMandatoryIngredientIds: List<Long> = listOf(),
    ) : this(
        isLoading = isLoading,
        error = null,
        ingredients = ingredients,
        originalMandatoryIngredientIds = originalMandatoryIngredientIds,
        scrollToIngredient = null,
    )

    /**
     * Returns the first ingredient whose id matches, or null when none does, including when the
     * list is empty.
     */
    fun findIngredientById(id: Long): IngredientProductModel? = ingredients.find { it.ingredient.id == id }
}
