package app.mapping

import app.graphql3.BubblesListQuery.Active
import app.graphql3.BubblesListQuery.Data
import app.graphql3.BubblesListQuery.Data1
import app.graphql3.BubblesListQuery.Image
import app.graphql3.BubblesListQuery.OnRecipeStoryRecipeStoryItem
import app.graphql3.BubblesListQuery.Rating
import app.graphql3.BubblesListQuery.Recipe
import app.graphql3.BubblesListQuery.RecipeStory
import app.graphql3.BubblesListQuery.StoryItem
import app.graphql3.BubblesListQuery.Streams
import app.graphql3.BubblesListQuery.Video
import app.image.ImageModel
import app.model.Bubble2
import app.model.BubbleType
import app.model4.RecipeStoryCollectionTheme
import app.model4.RecipeStoryCollectionType
import app.model4.RecipeStoryItemType
import org.junit.Assert.assertEquals
import org.junit.Test

class BubbleCollectionsMapperTest {
    private fun story(id: Int, vararg items: StoryItem) = RecipeStory(id, "Pasta week", RecipeStoryCollectionType.RECIPE,
        RecipeStoryCollectionTheme.DEFAULT, Active("2024-03-04", "2024-03-10"), items.toList(), null)

    private fun recipe(type: RecipeStoryItemType, image: Image) = StoryItem("RecipeStoryRecipeStoryItem",
        OnRecipeStoryRecipeStoryItem(type, Data1(7, Video(Streams("https://v.example/hd.mp4")),
            Recipe(42, "Lasagne", Rating(4.5, 12), listOf(image)))), null, null)

    private val image = Image(10, 20, "https://img.example/l.png")

    @Test
    fun storiesBecomeBubbleCollectionsAndThoseWithoutUsableItemsAreLeftOut() {
        val stories = listOf(
            story(1, recipe(RecipeStoryItemType.RECIPE, image), recipe(RecipeStoryItemType.UNKNOWN__, image)),
            story(2, recipe(RecipeStoryItemType.UNKNOWN__, image)),
        )

        val bubbles = BubbleCollectionsMapper()(Data(stories), emptyList<Any>())

        assertEquals(listOf(1), bubbles.map { it.id })
        assertEquals(
            Bubble2.BubbleRecipeModel("Lasagne", false, BubbleType.RECIPE, 42,
                listOf(ImageModel("https://img.example/l.png", 10, 20)), 4.5, 12, "https://v.example/hd.mp4"),
            bubbles.single().bubbles.single(),
        )
    }

    @Test
    fun aRecipeImageWithoutUrlDropsOnlyThatImage() {
        val bubbles = BubbleCollectionsMapper()(Data(listOf(story(1, recipe(RecipeStoryItemType.RECIPE, Image(10, 20, null))))), emptyList<Any>())

        assertEquals(emptyList<ImageModel>(), (bubbles.single().bubbles.single() as Bubble2.BubbleRecipeModel).bubbleImages)
    }
}
