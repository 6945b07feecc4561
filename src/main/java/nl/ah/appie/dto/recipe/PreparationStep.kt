/*
 * Describes one preparation step as text with optional ingredients, tips, images and a video clip.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class PreparationStep(
    val text: String? = null,
    val ingredients: List<IngredientProduct>? = null,
    val tips: List<Tip>? = null,
    val image: List<Image>? = null,
    val videoClip: VideoClip? = null
)
