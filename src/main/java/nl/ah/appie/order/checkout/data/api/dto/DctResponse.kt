/*
 * Holds an optional payload and state object, each null by default.
 */
package nl.ah.appie.order.checkout.data.api.dto

import androidx.annotation.Keep

@Keep
data class DctResponse(
    val payload: String? = null,
    val stateObject: String? = null
)
