/*
 * Holds a quote with an optional author, an image alignment and an optional image set.
 */
package app.ixnobex

import app.model4.QuoteImageAlignmentType

data class ZalbeBexQuote(
  val quote: String,
  val author: String?,
  val imageAlignment: QuoteImageAlignmentType,
  val imageSet: ImageSet?
) {
  data class ImageSet(
    val __typename: String,
    val contentImageVariants: ContentImageVariants
  )
}
