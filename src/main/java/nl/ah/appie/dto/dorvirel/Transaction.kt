package nl.ah.appie.dto.dorvirel

import androidx.annotation.Keep

import java.time.LocalDateTime

import kotlinx.serialization.SerialName

@Keep
data class Transaction(
    val amount: Long,
    val type: Type,
    val date: LocalDateTime,
    val hash: Int,
    val savingsBoosted: Boolean,
    val reason: Reason? = null,
) {
    /**
     * Each annotated constant carries its name as a string through SerialName.
     */
    @Keep
    enum class Type {
        /**
         * Listed first and unannotated, unlike the other constants, which carry SerialName names.
         */
        UNSUPPORTED,
        @SerialName("REDEEMED") REDEEMED,
        @SerialName("BOUGHT") BOUGHT;
    }

    @Keep
    enum class Reason {
        /**
         * Has no SerialName name, unlike the others; reason itself defaults to null.
         */
        UNSUPPORTED,
        @SerialName("COLLECT_STORE") COLLECT_STORE,
        @SerialName("COLLECT_ONLINE") COLLECT_ONLINE,
        @SerialName("REDEEM_STORE") REDEEM_STORE,
        @SerialName("CORRECTION_MONEY_BACK") CORRECTION_MONEY_BACK,
        @SerialName("CORRECTION_OTHER") CORRECTION_OTHER
    }
}
