/*
 * Product search filter with id, label, options and a kind from Type.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Filter(
    val allLabel: String? = null,
    val booleanFilter: Boolean = false,
    val id: String = "",
    val label: String = "",
    val options: List<Option>? = emptyList(),
    val type: Type = Type.PROPERTY,
) {
    @Keep
    enum class Type {
        /**
         * Only constant without a SerializedName; each of the others maps a JSON string identical
         * to its name.
         */
        UNSUPPORTED,

        @SerializedName("BONUS")
        BONUS,

        @SerializedName("BRAND")
        BRAND,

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
