/*
 * Fetches a recipe's shoppable ingredients for the given servings, category and filters, and maps
 * each entry to a RecipeIngredientModel. The main product comes from productSuggestion, or
 * otherwise from the first product of the first alternative section. That choice becomes the
 * nullable receiver of with(...). Every alternative section is mapped in full, independently of
 * that choice.
 */
package app.cookbook.repository

import mapping.product.ProductCardMapper
import app.model.ProductWithQuantity
import app.model.AlternativeSectionModel
import app.model.IngredientDescription
import app.model.RecipeIngredientModel

internal data class ShoppableIngredientsMapping(
    private val repository: RecipeDetailRepository,
    val recipeId: Long,
    val servings: Int?,
    val categoryId: Long?,
    private val filters: Map<String, String>
) {
    suspend operator fun invoke(): List<RecipeIngredientModel> =
        repository.recipeDetailApi.getShoppableIngredients(
            recipeId,
            servings,
            categoryId,
            filters
        ).map { mapping ->
            with(
                mapping.productSuggestion ?: mapping.alternativeSections.firstOrNull()?.telteLio?.firstOrNull()
            ) {
                // With no suggestion and no first alternative product, product and productQuantity
                // are null and proposer is an empty string.
                RecipeIngredientModel(
                    completeText = mapping.ingredient.completeText,
                    id = mapping.ingredient.id?.toLong(),
                    product = this?.product?.let { ProductCardMapper.toProductCardDto(it) },
                    productQuantity = this?.quantity,
                    optional = mapping.optional,
                    alternatives = mapping.alternativeSections.map { altSection ->
                        AlternativeSectionModel(
                            title = altSection.title,
                            description = altSection.description,
                            productsWithQuantity = altSection.telteLio.map {
                                // Every alternative is converted, including one chosen as the
                                // fallback main product, so it appears in both places.
                                ProductWithQuantity(
                                    quantity = it.quantity,
                                    product = ProductCardMapper.toProductCardDto(it.product)
                                )
                            }
                        )},
                    proposer = this?.proposer ?: "",
                    description = mapping.ingredient.description?.let {
                        // A missing singular becomes an empty string, and a missing description
                        // falls back to IngredientDescription().
                        IngredientDescription(it.singular ?: "", it.plural)
                    } ?: IngredientDescription()
                )
            }
        }
}
