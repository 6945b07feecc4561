/*
 * Holds the width, height and URL of an image in a version-support response.
 */
package nl.ah.appie.versioncheck.data.api.dto

import androidx.annotation.Keep

@Keep
data class SupportImage(
    val width: Int,
    val height: Int,
    val url: String
)
