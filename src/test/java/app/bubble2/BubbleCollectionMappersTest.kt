/*
 * Builds one recipe collection from bubble models of three kinds, maps it with
 * toBubbleCollectionViewData and checks the page each bubble becomes. The collection factory fixes
 * every field except the bubble list, so each test varies only which bubbles are present and which
 * are viewed.
 */
package app.bubble2

import app.image.ImageModel
import app.model.Bubble
import app.model.Bubble2
import app.model.BubbleType
import image.source.ImageSource
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** A collection becomes one page per bubble, each of its kind, opening at the first unseen bubble. */
class BubbleCollectionMappersTest {
    /**
     * Two image entries, "s" at 10 by 10 and "l" at 40 by 40. The mapped page is expected to carry
     * the "l" entry as its Url, not the first one in the list.
     */
    private val images = listOf(ImageModel("s", 10, 10), ImageModel("l", 40, 40))

    private fun collection(vararg bubbles: Bubble2) = Bubble(7, Bubble.Type.RECIPE, Bubble.Theme.DEFAULT, "Soup",
        null, LocalDate.of(2024, 1, 1), LocalDate.of(2024, 2, 1), bubbles.toList())

    @Test
    fun eachBubbleIsAPageOfItsKindInTheCollection() {
        val pages = listOf(collection(
            Bubble2.BubbleRecipeModel("r", false, BubbleType.RECIPE, 1, images, 4.5, 3),
            Bubble2.BubbleProductModel("p", true, BubbleType.PRODUCTS, 2, images, productIds = listOf(5L, 6L)),
            Bubble2.BubbleZalbeBexModel("z", true, BubbleType.FLEX_PAGE, 3, images, zalbeBexId = "page"),
        )).toBubbleCollectionViewData()

        assertEquals(listOf(0, 1, 2), pages.map { it.bubbleIndexInCollection })
        assertEquals(4.5, (pages[0] as BubbleRecipeViewData).averageRating)
        assertEquals(listOf(5L, 6L), (pages[1] as BubbleProductViewData).productIds)
        assertEquals("page", (pages[2] as BubbleZalbeBexViewData).zalbeBexId)
        assertEquals("l", ((pages[0] as BubbleViewData).images as ImageSource.Url).url)
        assertEquals(3, pages[0].collection.itemCount)
        // This is 0 because the first bubble, "r", is built with isViewed false.
        assertEquals(0, pages[0].collection.firstUnseenPage)
    }

    @Test
    fun anUnseenLastBubbleOpensTheCollectionAtThatBubble() {
        val recipe = Bubble2.BubbleRecipeModel("r", false, BubbleType.RECIPE, 1, images, null, 0)
        // The first bubble is viewed and the second is not, so the first unseen index is 1. It is
        // read from page 0, since every page carries the same collection data.
        assertEquals(1, listOf(collection(recipe.copy(isViewed = true), recipe)).toBubbleCollectionViewData()[0].collection.firstUnseenPage)
    }
}
