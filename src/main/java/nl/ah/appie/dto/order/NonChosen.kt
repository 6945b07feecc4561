/*
 * Holds a description, position, quantity and origin code, and none of these fields has a default.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class NonChosen(
    val description: String,
    val position: Int,
    val quantity: Int,
    val originCode: String
)
