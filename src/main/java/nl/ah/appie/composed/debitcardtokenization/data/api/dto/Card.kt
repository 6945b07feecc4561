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
         * UNSUPPORTED is the only constant without the annotation, unlike the named statuses.
         */
        UNSUPPORTED,
        @vf.b_2("INACTIVE") INACTIVE,
        @vf.b_2("ACTIVE") ACTIVE,
        @vf.b_2("SUSPENDED") SUSPENDED,
        @vf.b_2("DELETED") DELETED,
    }
}
