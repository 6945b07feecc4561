package app.pageentries

import app.ixnobex.ContentMobilePageEntryFragment
import app.image.FontWeight
import app.model4.ContentImageVariantType

/**
 * Maps an image's size variant to the FontWeight used as the key in VariantImageMap.
 */
class SizeVariantMapper : (ContentMobilePageEntryFragment.Image) -> FontWeight {
    override fun invoke(image: ContentMobilePageEntryFragment.Image) = when (image.contentMobileImageSetBasic.variant) {
        ContentImageVariantType.SMALL -> FontWeight.SMALL
        ContentImageVariantType.MEDIUM -> FontWeight.MEDIUM
        ContentImageVariantType.LARGE -> FontWeight.LARGE
        else -> FontWeight.UNKNOWN
    }
}
