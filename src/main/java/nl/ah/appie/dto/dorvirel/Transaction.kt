package nl.ah.appie.dto.dorvirel

import androidx.annotation.Keep

import java.time.LocalDateTime

import com.google.gson.annotations.SerializedName as b_2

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
     * Each annotated constant carries its name as a string through b_2.
     */
    @Keep
    enum class Type {
        /**
         * Listed first and unannotated, unlike the other constants, which carry b_2 names.
         */
        UNSUPPORTED,
        @b_2("REDEEMED") REDEEMED,
        @b_2("BOUGHT") BOUGHT;
    }

    @Keep
    enum class Reason {
        /**
         * Has no b_2 name, unlike the others; reason itself defaults to null.
         */
        UNSUPPORTED,
        @b_2("COLLECT_STORE") COLLECT_STORE,
        @b_2("COLLECT_ONLINE") COLLECT_ONLINE,
        @b_2("REDEEM_STORE") REDEEM_STORE,
        @b_2("CORRECTION_MONEY_BACK") CORRECTION_MONEY_BACK,
        @b_2("CORRECTION_OTHER") CORRECTION_OTHER
    }
}
