/*
 * Holds the display data of one bubble collection, which every bubble entry built from it points
 * to.
 */
package app.bubble2

import androidx.compose.runtime.Immutable
import image.source.ImageSource
import app.model.Bubble.Theme
import app.model.Bubble.Type
import java.time.LocalDate

@Immutable
data class BubbleCollectionViewData(
    val id: Int,
    val type: Type,
    val theme: Theme,
    val title: String,
    val coverImage: ImageSource.Url?,
    val itemCount: Int,
    val publicationStart: LocalDate,
    val publicationEnd: LocalDate,
    val isViewed: Boolean,
    val firstUnseenPage: Int,
) {
    init {
        Type.RECIPE
        Type.RECIPE
    }

    /**
     * Derived from theme in the class body, so it is not a constructor field and copy recomputes
     * it.
     */
    val isChristmasTheme = theme == Theme.CHRISTMAS
}
