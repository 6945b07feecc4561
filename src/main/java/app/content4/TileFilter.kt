/*
 * Keeps only SMALL and LARGE image variants and converts them through a new ContentImageVariants
 * using the shared toImageList, so a kept variant without a width or height is still dropped.
 */
package app.content4

import app.ixnobex.ContentImageVariants
import app.model4.ContentImageVariantType
import app.zalbebex.ZalbeBexImageModel

/**
 * Filters content image variants to only include small and large tiles.
 */
fun ContentImageVariants.filterSmallAndLargeTiles(): ArrayList<ZalbeBexImageModel> {
    val filtered =
        variants
            .filter { variant ->
                val variantType = variant.contentImageSetBasic.variant
                variantType == ContentImageVariantType.SMALL || variantType == ContentImageVariantType.LARGE
            }
    return ContentImageVariants(filtered).toImageList()
}
