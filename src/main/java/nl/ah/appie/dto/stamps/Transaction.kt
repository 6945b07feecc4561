/*
 * Describes one stamp transaction: its amount, whether stamps were bought or redeemed, when it
 * happened, why, and whether savings were boosted. Each enum constant's SerializedName gives the
 * wire string Gson matches, and hash is null unless set.
 */
package nl.ah.appie.dto.stamps

import androidx.annotation.Keep
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

@Keep
data class Transaction(
    val amount: Long,
    val type: Type,
    val date: LocalDateTime,
    val reason: Reason,
    val savingsBoosted: Boolean,
    val hash:
    Int? = null
) {
    @Keep
    enum class Reason {
        /**
         * UNSUPPORTED has no SerializedName, so it matches no wire value and stands for any unknown
         * reason.
         */
        UNSUPPORTED,
        @SerializedName("STORE")
        STORE,
        @SerializedName("GIFT")
        GIFT,
        @SerializedName("CORRECTION")
        CORRECTION,
        @SerializedName("EXPAND")
        EXPAND
    }

    @Keep
    enum class Type {
        /**
         * Like Reason.UNSUPPORTED, this constant has no SerializedName, so no wire string names
         * it.
         */
        UNSUPPORTED,
        @SerializedName("REDEEMED")
        REDEEMED,
        @SerializedName("BOUGHT")
        BOUGHT,
    }

}
