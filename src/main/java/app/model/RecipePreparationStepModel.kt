/*
 * Immutable preparation step. Only kitchenTimer may be null, and the lists are required but may be
 * empty.
 */
package app.model

import app.image.ImageModel

data class RecipePreparationStepModel(
    val description: String,
    val images: List<ImageModel>,
    val ingredients: List<String>,
    val kitchenAppliances: List<String>,
    val kitchenTimer: Int?,
    val tips: List<RecipeTipModel>,
    val videos: List<RecipeVideoModel>,
)
