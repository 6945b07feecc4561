package app.ixnobex

import app.model4.ContentMediaBlockType

/**
 * Upload field of a flex page form.
 */
data class FormUpload(
    val name: String,
    val label: String?,
    val description: String?,
    val media: FormUploadMedia?,
    val required: Boolean,
    val maxItems: Int,
) {

    /**
     * The label printed is ZalbeBexFormUpload, not the class name, so log searches must use that
     * text.
     */
    override fun toString(): String =
        "ZalbeBexFormUpload(name=$name, label=$label, description=$description, media=$media, required=$required, maxItems=$maxItems)"

    /**
     * Media attached to an upload field; each of the three fragment fields may be null, and type
     * is never null.
     */
    data class FormUploadMedia(
        val typename: String,
        val type: ContentMediaBlockType,
        val zalbeBexImage: ZalbeBexImage?,
        val zalbeBexYouTube: ZalbeBexYouTube?,
        val zalbeBexSelnoRix: ZalbeBexSelnoRix?,
    ) {

        override fun toString(): String =
            "Media(__typename=$typename, type=$type, zalbeBexImage=$zalbeBexImage, zalbeBexYouTube=$zalbeBexYouTube, zalbeBexSelnoRix=$zalbeBexSelnoRix)"
    }

}
