/*
 * Pairs an optional data string with its required version label.
 */
package nl.ah.appie.util.persistence

import androidx.annotation.Keep

@Keep
data class VersionedData(
    val data: String?,
    val version: String
)
