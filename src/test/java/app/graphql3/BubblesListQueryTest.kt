/*
 * These tests read recipe story answers of BubblesListQuery. The story items are matched to their
 * inline fragment by __typename. A template builds one story with one item whose type value is a
 * parameter. This shows that a known type reads as its constant and an unknown one as UNKNOWN__.
 */
package app.graphql3

import app.model4.RecipeStoryCollectionType
import app.model4.RecipeStoryItemType
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The recipe stories of the bubbles list (BubblesListQuery): story items read by their __typename. */
class BubblesListQueryTest {

    /**
     * Only the item's type varies. Its __typename stays RecipeStoryZalbeBexStoryItem, so the same
     * inline fragment is chosen each time.
     */
    private fun stories(itemType: String) = """{"data":{"recipeStories":[{"id":1,"title":"Week","type":"FLEX_PAGE","theme":"DEFAULT",
        "active":{"from":"2026-12-07","to":"2026-12-13"},
        "storyItems":[{"__typename":"RecipeStoryZalbeBexStoryItem","type":"$itemType",
          "data":{"id":5,"title":"Christmas","description":null,"zalbeBexId":"zb-5","heroImage":null,"video":null}}],
        "coverImage":null}]}}"""

    @Test
    fun aFlexPageStoryItemReadsItsPage() {
        val story = BubblesListQuery().parseJsonResponse(stories("FLEX_PAGE")).dataAssertNoErrors.recipeStories.single()
        assertEquals(RecipeStoryCollectionType.FLEX_PAGE, story.type)
        val item = story.storyItems.single()
        // The recipe item fragment does not match this __typename, so it is null.
        assertNull(item.onRecipeStoryRecipeStoryItem)
        assertEquals(RecipeStoryItemType.FLEX_PAGE, item.onRecipeStoryZalbeBexStoryItem!!.type)
        assertEquals("zb-5", item.onRecipeStoryZalbeBexStoryItem!!.data.zalbeBexId)
    }

    @Test
    fun aStoryItemTypeTheAppDoesNotKnowReadsAsUnknown() {
        // QUIZ is no RecipeStoryItemType constant. The fragment is still chosen, because the
        // choice depends on __typename, and only its type falls back to UNKNOWN__.
        val item = BubblesListQuery().parseJsonResponse(stories("QUIZ")).dataAssertNoErrors.recipeStories.single().storyItems.single()
        assertEquals(RecipeStoryItemType.UNKNOWN__, item.onRecipeStoryZalbeBexStoryItem!!.type)
    }
}
