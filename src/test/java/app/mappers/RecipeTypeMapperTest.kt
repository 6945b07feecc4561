package app.mappers

import app.model.BubbleType
import app.model4.RecipeStoryItemType
import nl.ah.appie.util.model.MappingException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class RecipeTypeMapperTest {

    @Test
    fun eachStoryItemTypeOpensItsBubbleAndAnUnknownOneIsRejected() {
        // The three known item types map, in order, to the bubble types of the same names.
        assertEquals(
            listOf(BubbleType.RECIPE, BubbleType.PRODUCTS, BubbleType.FLEX_PAGE),
            listOf(RecipeStoryItemType.RECIPE, RecipeStoryItemType.PRODUCTS, RecipeStoryItemType.FLEX_PAGE)
                .map(RecipeTypeMapper::toDomainType),
        )
        assertThrows(MappingException::class.java) { RecipeTypeMapper.toDomainType(RecipeStoryItemType.UNKNOWN__) }
    }
}
