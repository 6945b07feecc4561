/*
 * Describes one list entry to send as an update: a position that may be null, quantity,
 * strike-through flag, origin code and type, plus product, description, search-term and source
 * fields that default to null.
 */
package nl.ah.appie.dto.shoppinglist

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class UpdateItem(
    val position: Int?,
    val quantity: Int,
    val strikeThrough: Boolean,
    val originCode: String,
    val type: Type,
    val productId: Long? = null,
    val description: String? = null,
    val searchTerm: String? = null,
    val sourceId: Long? = null,
) {
    @Keep
    enum class Type {
        UNSUPPORTED,
        @JsonName("NOTE")
        NOTE,
        @JsonName("GROUP")
        GROUP,
        @JsonName("SHOPPABLE")
        SHOPPABLE,
        @JsonName("REFERENCE")
        REFERENCE,
    }
}
