package app.dto.mapping

import app.image.ImageModel
import app.ixnobex.FavoriteListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A favourite list from the backend becomes the list model the overview shows. */
class DtoMapperTest {

    @Test
    fun theDescriptionIsTheTitleAndTheSizeTheItemCount() {
        val model = FavoriteListFragment("l1", "Weekend", 7, "https://img.example/l1.png").toDomainModel()

        assertEquals("l1", model.id)
        assertEquals("Weekend", model.title)
        assertEquals(7, model.itemCount)
        assertEquals(ImageModel("https://img.example/l1.png"), model.image)
        // A null image URL gives a null image, not an ImageModel.
        assertNull(FavoriteListFragment("l2", "Empty", 0, null).toDomainModel().image)
    }
}
