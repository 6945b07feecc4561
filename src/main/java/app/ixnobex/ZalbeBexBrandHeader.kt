/*
 * Holds a brand header: its required type, plus optional data containing a required, typed image
 * set.
 */
package app.ixnobex

import app.model4.ContentZalbeBexHeaderType

data class ZalbeBexBrandHeader(
    val type: ContentZalbeBexHeaderType,
    val data: Data?,
) {
    data class Data(
        val imageSet: ImageSet,
    )
    data class ImageSet(
        val __typename: String,
        val contentImageVariants: ContentImageVariants,
    )
}
