/*
 * Holds one filter option with its id, label, count and display flag.
 */
package nl.ah.appie.dto.store

import androidx.annotation.Keep

@Keep
data class Option(
    val count: Int = 0,
    val display: Boolean = false,
    val id: String = "",
    val label: String = ""
)
