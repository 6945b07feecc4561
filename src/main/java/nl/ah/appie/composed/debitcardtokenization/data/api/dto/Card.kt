/*
 * One card as returned by the API: its id, alias, issuer, whether it is selected, and its Status.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep

@Keep
data class Card(
    val id: String,
    val cardAlias: String,
    val status: Status,
    val selected: Boolean,
    val issuerId: String,
) {
    @Keep
    enum class Status {
        /**
         * UNSUPPORTED has no SerialName, so its serial name is its own constant name, unlike the
         * four mapped values below.
         */
        UNSUPPORTED,
        @kotlinx.serialization.SerialName("INACTIVE") INACTIVE,
        @kotlinx.serialization.SerialName("ACTIVE") ACTIVE,
        @kotlinx.serialization.SerialName("SUSPENDED") SUSPENDED,
        @kotlinx.serialization.SerialName("DELETED") DELETED,
    }
}
