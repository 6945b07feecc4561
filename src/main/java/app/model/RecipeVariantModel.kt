/*
 * Describes a recipe variant by id, title, images and cooking time in minutes.
 */
package app.model

import app.image.ImageModel

data class RecipeVariantModel(val id: Int, val title: String, val images: List<ImageModel>, val cookTimeInMinutes: Int)
