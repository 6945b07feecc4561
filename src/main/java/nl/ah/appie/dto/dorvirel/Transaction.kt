package nl.ah.appie.dto.dorvirel

import androidx.annotation.Keep

import java.time.LocalDateTime

import com.google.gson.annotations.SerializedName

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
        @SerializedName("REDEEMED") REDEEMED,
        @SerializedName("BOUGHT") BOUGHT;
    }

    @Keep
    enum class Reason {
        /**
         * Has no SerialName name, unlike the others; reason itself defaults to null.
         */
        UNSUPPORTED,
        @SerializedName("COLLECT_STORE") COLLECT_STORE,
        @SerializedName("COLLECT_ONLINE") COLLECT_ONLINE,
        @SerializedName("REDEEM_STORE") REDEEM_STORE,
        @SerializedName("CORRECTION_MONEY_BACK") CORRECTION_MONEY_BACK,
        @SerializedName("CORRECTION_OTHER") CORRECTION_OTHER
    }
}
