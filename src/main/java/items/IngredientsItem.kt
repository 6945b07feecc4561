package items

import app.fir.model.FirIngredientModel

/**
 * The product information's ingredients: the ingredient statement with the words of its [allergens] to stand out,
 * the allergy information, the composition lines, the animal feed constituents and the food additives (null or
 * blank: not shown).
 */
data class IngredientsItem(
    val ingredients: String?,
    val allergens: List<String>,
    val allergyInfo: String?,
    val composition: List<String>?,
    val animalFoodConstituents: String?,
    val foodAdditives: String?,
) {
    constructor(model: FirIngredientModel) : this(
        model.statement.ifBlank { null },
        model.statementHighlights,
        model.allergens.ifBlank { null },
        model.composition.ifEmpty { null },
        model.animalFoodConstituents.ifBlank { null },
        model.foodAdditives.ifBlank { null },
    )
}
