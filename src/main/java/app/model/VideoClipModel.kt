/*
 * Describes a video clip whose fields are all optional, including URLs keyed by media type.
 */
package app.model

data class VideoClipModel(
    val id: Long? = null,
    val durationMmSs: String? = null,
    val thumbnailUrl: String? = null,
    val title: String? = null,
    val videoUrlsByMediaType: Map<String, String>? = null
)
