/*
 * Maps a bubbles-query image to ImageModel, copying url, width and height, and expects a
 * MappingException when the height is null.
 */
package app.mappers

import app.graphql3.BubblesListQuery
import app.image.ImageModel
import nl.ah.appie.util.model.MappingException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ImageMapperTest {

    @Test
    fun aCompleteImageMapsAndOneWithoutItsHeightIsRejected() {
        assertEquals(
            ImageModel(url = "https://img/1.jpg", width = 220, height = 162),
            ImageMapper.toModel(BubblesListQuery.Image(width = 220, height = 162, url = "https://img/1.jpg")),
        )
        // Height is the only field left null, so the exception can only come from it.
        assertThrows(MappingException::class.java) {
            ImageMapper.toModel(BubblesListQuery.Image(width = 220, height = null, url = "https://img/1.jpg"))
        }
    }
}
