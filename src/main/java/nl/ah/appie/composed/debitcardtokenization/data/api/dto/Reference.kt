/*
 * Pairs an id with its source string, both required and non-null.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep

@Keep
data class Reference(
    val id: String,
    val source: String
)
