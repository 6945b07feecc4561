/*
 * A rich content lane component with optional card images and title, plus an id and a document
 * UUID.
 */
package ixnobex

import image.source.ImageSource

data class ZalbeBexRichContentLaneViewData(
    val cardImages: ImageSource.Urls?,
    val id: String,
    val documentUUID: String,
    val title: String?
) : ZalbeBexViewDataComponent
