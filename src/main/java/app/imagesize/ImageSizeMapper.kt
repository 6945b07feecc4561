/*
 * Translates a content image variant from the theme data into the app's own image size enum, one
 * case per named variant.
 */
package app.imagesize

import app.image.ImageSize
import app.model4.ContentImageVariantType

object ImageSizeMapper {
    /**
     * Null input is allowed and maps to ImageSize.UNKNOWN.
     */
    fun toImageSize(variant: ContentImageVariantType?): ImageSize {
        // Each named variant maps to the ImageSize constant of the same name; UNKNOWN__ and any
        // variant not listed here reach UNKNOWN, so every input yields a size.
        return when (variant) {
            ContentImageVariantType.SMALLRETINA -> ImageSize.SMALLRETINA
            ContentImageVariantType.SMALL -> ImageSize.SMALL
            ContentImageVariantType.MEDIUM -> ImageSize.MEDIUM
            ContentImageVariantType.MEDIUMRETINA -> ImageSize.MEDIUMRETINA
            ContentImageVariantType.LARGE -> ImageSize.LARGE
            ContentImageVariantType.LARGERETINA -> ImageSize.LARGERETINA
            ContentImageVariantType.XLRETINA -> ImageSize.XLRETINA
            ContentImageVariantType.XL -> ImageSize.XL
            ContentImageVariantType.FULL -> ImageSize.FULL
            ContentImageVariantType.ORIGINAL -> ImageSize.ORIGINAL
            ContentImageVariantType.UNKNOWN__ -> ImageSize.UNKNOWN
            else -> ImageSize.UNKNOWN
        }
    }
}
