package ixnobex

import image.source.ImageSource

/**
 * Holds media images; it implements ZalbeBexMarker, not ZalbeBexViewDataComponent, so it is not a
 * page component itself.
 */
data class MediaImageViewData(val mediaImages: ImageSource.Urls) : ZalbeBexMarker
