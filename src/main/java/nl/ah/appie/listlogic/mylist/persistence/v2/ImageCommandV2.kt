/*
 * Holds a stored image's height, width and url and turns them into an ImageModel.
 */
package nl.ah.appie.listlogic.mylist.persistence.v2

import androidx.annotation.Keep
import app.image.ImageModel

@Keep internal data class ImageCommandV2(
        @Keep private val height :Int? = null,
        @Keep private val width :Int? = null,
        @Keep private val url :String? = null
) {

    companion object

    fun toImageModel(): ImageModel {
        // Width and height must be non-null here, and a null url becomes an empty string.
        return ImageModel(url ?: "", width!!, height!!)
    }
}
