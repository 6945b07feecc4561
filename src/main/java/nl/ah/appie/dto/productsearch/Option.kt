/*
 * One selectable option: its count, display flag, id and label, each with a default.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep

@Keep
data class Option (

    val count: Int = 0,
    val display: Boolean = false,
    val id: String = "",
    val label: String = ""
)
