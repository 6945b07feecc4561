/*
 * Holds a YouTube video id, its images and whether cookie consent is shown.
 */
package ixnobex

import image.source.ImageSource.Urls

data class YoutubeViewData(
    val mediaImages: Urls,
    val videoId: String,
    val showCookieConsent: Boolean,
) : ZalbeBexMarker
