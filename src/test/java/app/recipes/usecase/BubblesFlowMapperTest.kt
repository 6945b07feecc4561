/*
 * Feeds BubblesFlowMapper three collections out of id order, with stored viewed slots for two of
 * them. It checks that the collections come back sorted by id. It also checks that each bubble's
 * viewed flag is set from its position.
 */
package app.recipes.usecase

import app.image.ImageModel
import app.model.Bubble
import app.model.Bubble2
import app.model.BubbleType
import app.model.BubbleViewedModel
import app.repository.LocalStorage
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import ordermode.OrderModeHelper
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stored viewed slots of each collection mark its bubbles viewed by position. */
class BubblesFlowMapperTest {

    /**
     * Makes an instance of interface T whose every call throws, so the test fails if the mapper
     * touches the storage or the order mode helper.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    private fun recipe(id: Int) = Bubble2.BubbleRecipeModel("r$id", false, BubbleType.RECIPE, id, emptyList<ImageModel>(), null, 0)

    private fun collection(id: Int, vararg items: Bubble2) = Bubble(
        id, Bubble.Type.RECIPE, Bubble.Theme.DEFAULT, "c$id", null, LocalDate.MIN, LocalDate.MAX, items.toList(),
    )

    @Test
    fun viewedSlotsMarkItemsAndCollectionsComeById() = runBlocking {
        val mapper = BubblesFlowMapper(ObserveBubblesUseCase(unused<LocalStorage<Bubble, List<BubbleViewedModel>>>(), unused<OrderModeHelper>()))
        // Collection 2 has slots 0 and 1 viewed, collection 1 has slot 1 viewed, and collection 3
        // has no stored state.
        val states = listOf(BubbleViewedModel(2, setOf(0, 1), LocalDate.MAX), BubbleViewedModel(1, setOf(1), LocalDate.MAX))

        val result = mapper.invoke(listOf(collection(2, recipe(20), recipe(21)), collection(1, recipe(10), recipe(11)), collection(3, recipe(30))), states)

        assertEquals(listOf(1, 2, 3), result.map { it.id })
        // The first result is collection 1, where only the bubble at slot 1 is viewed.
        assertEquals(listOf(false, true), result[0].bubbles.map { it.isViewed })
        // Collection 1 has one of two slots viewed and stays unviewed, 2 has both viewed and is
        // viewed, and 3 has no state and is unviewed.
        assertEquals(listOf(false, true, false), result.map { it.isViewed })
    }
}
