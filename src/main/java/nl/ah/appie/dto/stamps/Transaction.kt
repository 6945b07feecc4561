package nl.ah.appie.dto.stamps

import androidx.annotation.Keep
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as ApiName

/**
 * Keep stops shrinking from renaming fields that are matched by name; amount is Long here while
 * transfer amounts are Int.
 */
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
         * UNSUPPORTED has no ApiName, so it matches no wire value and stands for any unknown
         * reason.
         */
        UNSUPPORTED,
        @ApiName("STORE")
        STORE,
        @ApiName("GIFT")
        GIFT,
        @ApiName("CORRECTION")
        CORRECTION,
        @ApiName("EXPAND")
        EXPAND
    }

    @Keep
    enum class Type {
        UNSUPPORTED,
        @ApiName("REDEEMED")
        REDEEMED,
        @ApiName("BOUGHT")
        BOUGHT,
    }

}
