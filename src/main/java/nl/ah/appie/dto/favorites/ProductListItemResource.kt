/*
 * Describes one product entry in a list, where most fields have no defaults, unlike the ingredient
 * entry.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductListItemResource(
    val quantity: Int,
    val type: Type,
    val sourceCode: String,
    val position: Int,
    val product: ProductCard,
    val listItemId: Long? = null,
    val sourceId: Long? = null,
) {
    @Keep
    enum class Type {
        /**
         * Without an annotation, Gson matches this constant by its own name.
         */
        UNSUPPORTED,
        @SerializedName("NOTE") NOTE,
        @SerializedName("GROUP") GROUP,
        @SerializedName("SHOPPABLE") SHOPPABLE,
        @SerializedName("REFERENCE") REFERENCE,
    }
}
