/*
 * Holds a count and display flag, with optional id and label.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class Option(
    val count: Int,
    val display: Boolean,
    val id: String? = null,
    val label: String? = null,
)
