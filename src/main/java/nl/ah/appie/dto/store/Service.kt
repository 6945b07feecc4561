/*
 * Holds a service code with its full and short description texts.
 */
package nl.ah.appie.dto.store

import androidx.annotation.Keep

@Keep
data class Service(
    val code: String = "",
    val description: String = "",
    val shortDescription: String = ""
)
