package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

/**
 * Missing dimensions read as zero and url may be null, so callers fall back to an empty url.
 */
@Keep
data class Image(
    val height: Int = 0,
    val url: String? = null,
    val width: Int = 0
)
