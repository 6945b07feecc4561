package app.pageentries

import app.ixnobex.ContentMobilePageEntryFragment
import app.image.ImageSize
import app.model4.ContentImageVariantType

/**
 * Maps an image's size variant to the ImageSize used as the key in VariantImageMap.
 */
class SizeVariantMapper : (ContentMobilePageEntryFragment.Image) -> ImageSize {
    override fun invoke(image: ContentMobilePageEntryFragment.Image) = when (image.contentMobileImageSetBasic.variant) {
        ContentImageVariantType.SMALL -> ImageSize.SMALL
        ContentImageVariantType.MEDIUM -> ImageSize.MEDIUM
        ContentImageVariantType.LARGE -> ImageSize.LARGE
        else -> ImageSize.UNKNOWN
    }
}
