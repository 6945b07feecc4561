/*
 * Optional code and description pair, each defaulting to null when not given.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class IndustrySector (
    val code: String? = null,
    val description: String? = null
)
