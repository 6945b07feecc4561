/*
 * Holds a recipe's title, optional cooking time, servings, images and preparation steps.
 */
package app.model

import app.image.ImageModel

data class RecipeStepByStepModel(val title: String, val cookingTime: Int?, val servingSize: Int, val images: List<ImageModel>, val preparationSteps: List<RecipePreparationStepModel>)
