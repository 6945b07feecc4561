/*
 * Converts a recipe ingredient model into its API argument form. It rebuilds each alternative
 * section, that section's products with quantities, and the description. Id, product, quantity,
 * proposer, optional flag and complete text are copied unchanged.
 */
package model.convert

import app.model.RecipeIngredientModel
import app.models.AlternativeSectionArg
import app.models.IngredientDescriptionArg
import app.models.ProductWithQuantityArg
import app.models.RecipeIngredientArg

/**
 * Each section's products are collected into a new ArrayList, while the outer alternatives come
 * from map. The description is always wrapped, since no null check is made.
 */
fun RecipeIngredientModel.toApiRecipe(): RecipeIngredientArg {
    return RecipeIngredientArg(
        alternatives = alternatives.map { alternative ->
            AlternativeSectionArg(
                productsWithQuantity = alternative.productsWithQuantity.mapTo(ArrayList()) { productWithQuantity ->
                    ProductWithQuantityArg(
                        quantity = productWithQuantity.quantity,
                        product = productWithQuantity.product
                    )
                },
                title = alternative.title,
                description = alternative.description
            )
        },
        completeText = completeText,
        description = description.let { description ->
            IngredientDescriptionArg(
                singular = description.singular,
                plural = description.plural
            )
        },
        id = id,
        optional = optional,
        product = product,
        productQuantity = productQuantity,
        proposer = proposer
    )
}
