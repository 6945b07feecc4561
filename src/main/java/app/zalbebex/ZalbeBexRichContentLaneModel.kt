/*
 * Page item that points to a rich content document by UUID, with an optional title and card
 * images.
 */
package app.zalbebex

import app.image.ImageModel

data class ZalbeBexRichContentLaneModel(
    val id: String,
    val documentUUID: String,
    val title: String?,
    val cardImages: List<ImageModel>?,
) : ZalbeBexItem
