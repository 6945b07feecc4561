/*
 * Describes a video clip; every field defaults to null, so any may be absent.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
public data class VideoClip(

    val id: Long? = null,

    val durationMmSs: String? = null,

    val thumbnailUrl: String? = null,

    val title: String? = null,

    val videoUrlsByMediaType: Map<String, String>? = null,

)
