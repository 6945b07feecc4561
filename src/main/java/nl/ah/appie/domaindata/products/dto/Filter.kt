package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
/**
 * options is nullable yet defaults to an empty list, so callers must handle both null and empty;
 * type defaults to PROPERTY.
 */
@Keep
data class Filter(

    val allLabel: String? = null,

    val booleanFilter: Boolean = false,

    val id: String = "",

    val label: String = "",

    val options: List<Option>? = listOf(),

    val type: Type = Type.PROPERTY

) {
    @Keep
    enum class Type {
        /**
         * UNSUPPORTED is the only constant without the SerializedName annotation the others carry.
         */
        UNSUPPORTED,

        @SerializedName("BONUS")
        BONUS,

        @SerializedName("BRAND")
        BRAND,

        @SerializedName("BRAND_SLUG")
        BRAND_SLUG,

        @SerializedName("NUTRISCORE")
        NUTRISCORE,

        @SerializedName("TAXONOMY")
        TAXONOMY,

        @SerializedName("PREVIOUSLY_BOUGHT")
        PREVIOUSLY_BOUGHT,

        @SerializedName("PROPERTY")
        PROPERTY,
    }
}
