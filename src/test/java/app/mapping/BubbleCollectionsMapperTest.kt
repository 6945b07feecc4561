/*
 * Builds BubblesListQuery data by hand, using helpers for a product-bundle story item and for a
 * story of a given collection type, runs BubbleCollectionsMapper on it and inspects the resulting
 * bubbles. Every story shares the same title, theme and active range, so between cases only the
 * collection type and the item types vary.
 */
package app.mapping

import app.graphql3.BubblesListQuery as Q
import app.model.Bubble
import app.model.Bubble2
import app.model.BubbleType
import app.model4.RecipeStoryCollectionTheme
import app.model4.RecipeStoryCollectionType
import app.model4.RecipeStoryItemType
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** The recipe stories of the bubbles query become bubble collections; stories that cannot be shown are left out. */
class BubbleCollectionsMapperTest {

    private fun productItem(type: RecipeStoryItemType) = Q.StoryItem(
        "RecipeStoryProductBundleStoryItem", null,
        Q.OnRecipeStoryProductBundleStoryItem(
            type, Q.Data2(7, "Pasta", listOf(Q.Product(Q.Product1(11)), Q.Product(null)), Q.HeroImage("u", 10, 20), null),
        ),
        null,
    )

    private fun story(id: Int, type: RecipeStoryCollectionType, vararg items: Q.StoryItem) = Q.RecipeStory(
        id, "Week", type, RecipeStoryCollectionTheme.DEFAULT, Q.Active("2024-01-01", "2024-01-31"), items.toList(), null,
    )

    @Test
    fun storyWithProductBundleBecomesCollection() {
        val data = Q.Data(listOf(story(1, RecipeStoryCollectionType.PRODUCTS, productItem(RecipeStoryItemType.PRODUCTS))))

        val bubbles = BubbleCollectionsMapper().invoke(data, emptyList<Any>())

        assertEquals(1, bubbles.size)
        assertEquals(Bubble.Type.PRODUCT, bubbles[0].type)
        // The end string of the active range becomes the publication end date.
        assertEquals(LocalDate.of(2024, 1, 31), bubbles[0].publicationEnd)
        val item = bubbles[0].bubbles.single() as Bubble2.BubbleProductModel
        assertEquals(BubbleType.PRODUCTS, item.type)
        // The Int id 11 is widened to Long, and the null product leaves no id.
        assertEquals(listOf(11L), item.productIds)
        assertEquals(false, item.isViewed)
    }

    @Test
    fun unmappableStoriesAreLeftOut() {
        val data = Q.Data(
            listOf(
                // no item of a known type: the story is rejected
                story(1, RecipeStoryCollectionType.PRODUCTS, productItem(RecipeStoryItemType.UNKNOWN__)),
                // a collection type the app does not show
                story(2, RecipeStoryCollectionType.UNKNOWN__, productItem(RecipeStoryItemType.PRODUCTS)),
                story(3, RecipeStoryCollectionType.RECIPE, productItem(RecipeStoryItemType.PRODUCTS)),
            ),
        )

        assertEquals(listOf(3), BubbleCollectionsMapper().invoke(data, emptyList<Any>()).map { it.id })
    }
}
