package ixnobex

import image.source.ImageSource

/**
 * Marker for a Blue Billy Wig video
 *
 * @property bbwVideoUrl - url of video
 * @property mediaImages - image to be shown while video loads and if playing fails
 * @property videoClipUrlSmall - url of small version of file
 * @property videoClipUrlLarge - url of large version of file
 */
@InternalZalbeBexAPI
data class SelnoRixViewData(
    val bbwVideoUrl: String,
    val mediaImages: ImageSource.Urls,
    val videoClipUrlSmall: String,
    val videoClipUrlLarge: String,
) : ZalbeBexMarker
