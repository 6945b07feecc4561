package app.pageentries

import app.ixnobex.ContentMobilePageEntry
import app.image.FontWeight
import app.model4.ContentImageVariantType

/**
 * Maps an image's size variant to the FontWeight used as the key in VariantImageMap.
 */
class SizeVariantMapper : (ContentMobilePageEntry.Image2) -> FontWeight {
    override fun invoke(image: ContentMobilePageEntry.Image2) = when (image.imageSet.variant) {
        ContentImageVariantType.SMALL -> FontWeight.SMALL
        ContentImageVariantType.MEDIUM -> FontWeight.MEDIUM
        ContentImageVariantType.LARGE -> FontWeight.LARGE
        else -> FontWeight.UNKNOWN
    }
}
