package mapping.product

import app.model.IngredientDescription
import app.model.RecipeIngredientModel
import nl.ah.appie.dto.recipe.IngredientProduct

/**
 * An ingredient of the recipe service as the app's recipe ingredient: its product (if any) mapped by
 * [ProductCardMapper]; a missing optional/curated flag is false, a missing description an empty one.
 */
fun IngredientProduct.toIngredientItem(): RecipeIngredientModel =
    RecipeIngredientModel(
        completeText = completeText,
        id = id,
        product = product?.let { ProductCardMapper.toProductCardDto(it) },
        productQuantity = productQuantity,
        optional = optional ?: false,
        curatedBonus = curatedBonus ?: false,
        description = description?.let { IngredientDescription(it.singular ?: "", it.plural) } ?: IngredientDescription(),
    )
