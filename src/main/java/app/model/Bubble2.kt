/*
 * Groups three bubble variants, one for a recipe, BubbleZalbeBexModel and one for products, behind
 * the shared type and isViewed properties.
 */
package app.model

import app.image.ImageModel

/**
 * Because the class is sealed, a when over Bubble2 can list the three variants without an else
 * branch.
 */
sealed class Bubble2 {

    abstract val type: BubbleType

    abstract val isViewed: Boolean

    data class BubbleRecipeModel(
        val title: String,
        override val isViewed: Boolean,
        override val type: BubbleType,
        val id: Int,
        val bubbleImages: List<ImageModel>,
        val averageRating: Double?,
        val numberOfRates: Int,
        val videoUrl: String? = null
    ) : Bubble2()

    data class BubbleZalbeBexModel(
        val title: String,
        override val isViewed: Boolean,
        override val type: BubbleType,
        val id: Int,
        val bubbleImages: List<ImageModel>,
        val description: String? = null,
        val videoUrl: String? = null,
        val zalbeBexId: String
    ) : Bubble2()

    /**
     * productIds refers to products by Long id, while the bubble's own id is an Int.
     */
    data class BubbleProductModel(
        val title: String,
        override val isViewed: Boolean,
        override val type: BubbleType,
        val id: Int,
        val bubbleImages: List<ImageModel>,
        val videoUrl: String? = null,
        val productIds: List<Long>
    ) : Bubble2()
}
