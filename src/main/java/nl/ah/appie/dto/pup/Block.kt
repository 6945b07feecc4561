/*
 * Holds one time span as two plain strings, from and to; nothing here parses them.
 */
package nl.ah.appie.dto.pup

import androidx.annotation.Keep

@Keep
data class Block(
    val from: String = "",

    val to: String = "",
)
