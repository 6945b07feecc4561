package app.model

import app.image.ImageModel
import java.time.LocalDate

/**
 * A recipe-story collection: the bubbles shown in turn, published from publicationStart to
 * publicationEnd; it counts as viewed once each of its bubbles is.
 */
data class Bubble(
    val id: Int,
    val type: Type,
    val theme: Theme,
    val title: String,
    val coverImage: ImageModel?,
    val publicationStart: LocalDate,
    val publicationEnd: LocalDate,
    val bubbles: List<Bubble2>,
) {
    val isViewed: Boolean
        get() = bubbles.all { it.isViewed }

    enum class Type {
        RECIPE,
        PRODUCT,
        BONUS,
        FLEX_PAGE,
    }

    enum class Theme {
        PRICE_FAVOURITES,
        CHRISTMAS,
        DEFAULT,
    }
}
