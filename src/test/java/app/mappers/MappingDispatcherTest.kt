/*
 * The rendition key of the image is not carried into the ImageModel, and a null url makes kind 0
 * throw MappingException rather than return a model.
 */
package app.mappers

import app.graphql3.MyRecipeCategoriesOverviewQuery
import app.image.ImageModel
import app.model4.RenditionKey
import nl.ah.appie.util.model.MappingException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Kind 0 maps a recipe-category image of the overview query to an image model; other kinds pass their input through. */
@RunWith(RobolectricTestRunner::class)
class MappingDispatcherTest {

    @Test
    fun kindZeroMapsTheCategoryImage() {
        // The first two constructor values, 320 and 240, become the model's width and height.
        val image = MyRecipeCategoriesOverviewQuery.Image2(320, 240, "https://img.example/c.jpg", RenditionKey.D256X256_PNG)

        assertEquals(ImageModel(url = "https://img.example/c.jpg", width = 320, height = 240), MappingDispatcher(0)(image))
    }

    @Test(expected = MappingException::class)
    fun kindZeroRejectsAnImageWithoutUrl() {
        MappingDispatcher(0)(MyRecipeCategoriesOverviewQuery.Image2(320, 240, null, RenditionKey.D256X256_PNG))
    }

    @Test
    fun anyOtherKindPassesItsInputThrough() {
        val input = Any()

        // Kind 3 returns the very same object, checked by identity rather than equality.
        assertSame(input, MappingDispatcher(3)(input))
    }
}
