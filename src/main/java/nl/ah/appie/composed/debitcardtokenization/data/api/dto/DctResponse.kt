/*
 * Carries a required PSP payload and an optional state object string.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep

@Keep
internal data class DctResponse(
    val pspPayload: String,
    val stateObject: String? = null
)
