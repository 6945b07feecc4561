/*
 * Builds an ImageModel from nullable parts, checking url, then width, then height. The first one
 * missing raises MappingException naming it; for example, a null url and a null width report
 * "Missing url".
 */
package app.mappers

import app.image.ImageModel
import nl.ah.appie.util.model.MappingException

object ImageModelFactory {
    fun createImage(
        width: Int?,
        height: Int?,
        url: String?,
    ): ImageModel {
        if (url == null) {
            throw MappingException("Missing url")
        }
        if (width == null) {
            throw MappingException("Missing width")
        }
        if (height == null) {
            throw MappingException("Missing height")
        }
        return ImageModel(
            url = url,
            width = width,
            height = height,
        )
    }
}
