/*
 * Checks that FeedSourceMapper maps the MEMBER_SCRAPED origin to the matching author type and the
 * UNKNOWN__ origin to OWN_RECIPE.
 */
package app.mappers

import app.model.RecipeAuthorType
import app.model4.RecipeOriginType
import org.junit.Assert.assertEquals
import org.junit.Test

class FeedSourceMapperTest {
    @Test
    fun anOriginMapsToItsAuthorTypeAndAnUnknownOneToOwnRecipe() {
        assertEquals(RecipeAuthorType.MEMBER_SCRAPED, FeedSourceMapper.toFeedSource(RecipeOriginType.MEMBER_SCRAPED))
        assertEquals(RecipeAuthorType.OWN_RECIPE, FeedSourceMapper.toFeedSource(RecipeOriginType.UNKNOWN__))
    }
}
