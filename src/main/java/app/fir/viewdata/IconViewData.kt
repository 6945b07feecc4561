/*
 * Pairs an image resource with its caption for one icon in an icon section.
 */
package app.fir.viewdata

import image.source.ImageSource

data class FirIconViewData(
    val imageViewData: ImageSource.Resource,
    val text: String
)
