package app.mapping

import app.graphql3.RateRecipeMutation
import app.image.ImageModel
import app.ixnobex.ContentImage
import rating.response.AverageRatingResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** Flavors other than 0 map a content image (missing sizes 0); the rating mapper keeps the average and count. */
class ItemMapperTest {

    @Test
    fun contentImageWithoutSizesGetsZero() {
        val image = ContentImage(width = null, height = 80, url = "https://img.example/a.jpg", variant = null)

        assertEquals(ImageModel("https://img.example/a.jpg", 0, 80), ItemMapper(1).invoke(image))
    }

    @Test
    fun rateRecipeKeepsAverageAndCount() {
        val data = RateRecipeMutation.Data(RateRecipeMutation.Rating(RateRecipeMutation.Result(4.5, 12)))

        assertEquals(AverageRatingResponse(4.5, 12), ItemMapper.rateRecipeMapper(data, emptyList()))
    }
}
