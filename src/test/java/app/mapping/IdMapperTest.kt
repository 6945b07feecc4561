package app.mapping

import app.graphql3.CreateRecipeCollectionMutation
import app.swipe.ItemRelativePosition
import org.junit.Assert.assertEquals
import org.junit.Test

/** Kind 0 reads the id of the collection the create mutation returned; any other kind makes a position from an index. */
class IdMapperTest {

    @Test
    fun createdCollectionGivesItsId() {
        val data = CreateRecipeCollectionMutation.CreateRecipeCollectionData(
            CreateRecipeCollectionMutation.RecipeCollectionCreateCategoryV2(
                CreateRecipeCollectionMutation.RecipeCollectionResult(42)
            )
        )

        assertEquals(42, IdMapper(0).invoke(data, emptyList<Any>()))
    }

    @Test
    fun otherKindMakesAPositionFromTheIndex() {
        assertEquals(ItemRelativePosition(3, null), IdMapper(1).invoke(3, emptyList<Any>()))
    }
}
