package app.imagesize

import app.image.ImageSize
import app.model4.ContentImageVariantType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Image variants from the content API as the sizes the app picks images by. */
class ImageSizeMapperTest {

    @Test
    fun knownVariantsKeepTheirSizeAndOthersAreUnknown() {
        assertEquals(
            listOf(ImageSize.XLRETINA, ImageSize.SMALL, ImageSize.UNKNOWN, ImageSize.UNKNOWN),
            listOf(
                ContentImageVariantType.XLRETINA,
                ContentImageVariantType.SMALL,
                ContentImageVariantType.THUMBNAIL,
                null,
            ).map(ImageSizeMapper::toImageSize),
        )
    }
}
