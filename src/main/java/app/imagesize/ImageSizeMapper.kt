package app.imagesize

import app.image.FontWeight
import app.model4.ContentImageVariantType

object ImageSizeMapper {
    /**
     * Null input is allowed and maps to FontWeight.UNKNOWN.
     */
    fun toImageSize(variant: ContentImageVariantType?): FontWeight {
        return when (variant) {
            ContentImageVariantType.SMALLRETINA -> FontWeight.SMALLRETINA
            ContentImageVariantType.SMALL -> FontWeight.SMALL
            ContentImageVariantType.MEDIUM -> FontWeight.MEDIUM
            ContentImageVariantType.MEDIUMRETINA -> FontWeight.MEDIUMRETINA
            ContentImageVariantType.LARGE -> FontWeight.LARGE
            ContentImageVariantType.LARGERETINA -> FontWeight.LARGERETINA
            ContentImageVariantType.XLRETINA -> FontWeight.XLRETINA
            ContentImageVariantType.XL -> FontWeight.XL
            ContentImageVariantType.FULL -> FontWeight.FULL
            ContentImageVariantType.ORIGINAL -> FontWeight.ORIGINAL
            // The explicit branch for UNKNOWN__ and the else branch give the same result, so
            // unmapped or null variants become UNKNOWN.
            ContentImageVariantType.UNKNOWN__ -> FontWeight.UNKNOWN
            else -> FontWeight.UNKNOWN
        }
    }
}
