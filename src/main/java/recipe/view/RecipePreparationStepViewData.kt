/*
 * Holds the display data for one preparation step: its text, step image URLs, ingredient and
 * appliance names, and tips.
 */
package recipe.view

import image.source.ImageSource
import app.recipe.viewdata.TipCollectionViewData

data class RecipePreparationStepViewData(
    val description: String,
    val images: List<ImageSource.Url>,
    val ingredients: List<String>,
    val kitchenAppliances: List<String>,
    val tips: TipCollectionViewData
)
