package app.mapping

import app.graphql3.RecipeSuggestionsForProductIdQuery
import app.image.ImageModel
import app.ixnobex.ContentImage
import nl.ah.appie.util.model.MappingException
import org.junit.Assert.assertEquals
import org.junit.Test

/** Recipe images: a suggestion query image (flavor 0) must have all its fields; a content image's missing size is 0. */
class ItemMapperTest {

    @Test
    fun suggestionImageKeepsItsSizeAndUrlAndNeedsAll() {
        assertEquals(ImageModel("u", 10, 20), ItemMapper(0)(RecipeSuggestionsForProductIdQuery.Image(10, 20, "u")))
        try {
            ItemMapper(0)(RecipeSuggestionsForProductIdQuery.Image(10, null, "u"))
            throw AssertionError("no exception")
        } catch (expected: MappingException) {
        }
    }

    @Test
    fun contentImageWithoutSizeGetsZero() {
        assertEquals(ImageModel("c", 0, 0), ItemMapper(1)(ContentImage(null, null, "c", null)))
    }
}
