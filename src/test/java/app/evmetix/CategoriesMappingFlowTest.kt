/*
 * Feeds CategoriesMappingFlow two lists of shelf items. It checks that one CategoriesState.Success
 * is emitted per list, in order, with each list unchanged.
 */
package app.evmetix

import app.label.text.RawString
import bonus6.ContentItem2.ContentItemType
import image.source.ImageSource
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import taxonomy.items.ShelfItemModel

/** Each list of bonus categories the sections source emits reaches the overview as one Success state. */
class CategoriesMappingFlowTest {

    @Test
    fun wrapsEachEmittedListInSuccess() = runBlocking {
        val etos = ShelfItemModel.Item(RawString("Etos"), "etos", ImageSource.Resource(1), ContentItemType.ETOS)
        // This item has a null content type, which shows that items without a type pass through as
        // they are.
        val online = ShelfItemModel.Item(RawString("Online"), "online", ImageSource.Resource(2), null)

        val states = CategoriesMappingFlow(flowOf(listOf(etos), listOf(etos, online))).toList()

        assertEquals(
            listOf(CategoriesState.Success(listOf(etos)), CategoriesState.Success(listOf(etos, online))),
            states
        )
    }
}
