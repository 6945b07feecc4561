/*
 * Loyalty card states, each holding an optional title, an image list and an availability flag that
 * is also handed to BaseState. NotAvailable is the only state created with false.
 */
package app.loyalty.state

import app.image.ImageModel

sealed class CardsState(
    open val title: String?,
    open val images: List<ImageModel>,
    val available: Boolean,
) : BaseState(available) {
    /**
     * Used by the object states Loading and NotAvailable, which have no title and an empty image
     * list.
     */
    constructor(available: Boolean) : this(null, emptyList(), available = available)

    /**
     * Final so no state can override it; returns the constructor flag, which is true for every
     * state except NotAvailable.
     */
    final override fun isEnabled(): Boolean {
        return available
    }

    data class Active(
        val card: Card,
        override val title: String? = null,
        override val images: List<ImageModel> = emptyList(),
    ) : CardsState(title, images, available = true)

    data class NoCards(
        override val title: String? = null,
        override val images: List<ImageModel> = emptyList(),
    ) : CardsState(title, images, available = true)

    data class Error(
        override val title: String? = null,
        override val images: List<ImageModel> = emptyList(),
    ) : CardsState(title, images, available = true)

    data object Loading : CardsState(available = true)

    data object NotAvailable : CardsState(available = false)
}
