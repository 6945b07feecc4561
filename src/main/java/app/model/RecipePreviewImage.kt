/*
 * Holds one preview image as its list of renditions.
 */
package app.model

import app.image.ImageModel

class RecipePreviewImage(
    val renditions: List<ImageModel>
)
