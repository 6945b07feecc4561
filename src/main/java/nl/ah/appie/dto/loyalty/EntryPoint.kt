package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as WireName

@Keep
data class EntryPoint(
    val title: String,
    val type: Type,
    val colors: List<String>,
    val image: Image,
    val campaignId: Int
) {
    @Keep
    enum class Type {
        /**
         * UNSUPPORTED has no wire name, so no server value maps to it directly; it sits first as
         * the fallback constant.
         */
        UNSUPPORTED,
        @WireName("FENDATIA")
        FENDATIA,
        @WireName("BONUS_BOX")
        BONUS_BOX,
        @WireName("DELIVERY")
        DELIVERY,
        @WireName("DIGITAL_SAVINGS")
        DIGITAL_SAVINGS,
        @WireName("FAVOURITE_LISTS")
        FAVOURITE_LISTS,
        @WireName("PREMIUM")
        PREMIUM,
        @WireName("PREVIOUSLY_BOUGHT")
        PREVIOUSLY_BOUGHT,
        @WireName("PURCHASE_STAMPS")
        PURCHASE_STAMPS,
        @WireName("TO_GO")
        TO_GO
    }
}
