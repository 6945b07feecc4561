package nl.ah.appie.listlogic.mylist.persistence.v1

import androidx.annotation.Keep
import app.image.ImageModel

@Keep
class ImageCommandV1(
    private val height: Int? = null,
    private val width: Int? = null,
    private val url: String? = null
) {
    /**
     * Creates new object of [ImageModel]
     *
     * @return new instance of ImageModel
     */
    fun toImageModel(): ImageModel {
        // Height and width must both be present or this throws; a missing url becomes an empty
        // string instead.
        return ImageModel(height = height!!, width = width!!, url = url ?: "")
    }

    companion object
}
