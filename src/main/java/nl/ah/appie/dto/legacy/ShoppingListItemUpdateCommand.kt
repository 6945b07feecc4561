/*
 * Describes one list item to update, with BigDecimal prices and one of four item types; since
 * every parameter has a default, Kotlin emits a no-arg constructor, so fields missing from Gson
 * input keep their defaults.
 */
package nl.ah.appie.dto.legacy

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Keep
data class ShoppingListItemUpdateCommand(
    val assortmentGroupId: Long? = null,
    val description: String = "",
    val groupId: String? = null,
    val itemId: String? = null,
    val linePrice: BigDecimal? = null,
    val listItemId: Long? = null,
    val position: Int = 0,
    val productForPrice: BigDecimal? = null,
    val productFromPrice: BigDecimal? = null,
    val quantity: Int = 0,
    val searchTerm: String? = null,
    val sourceCode: String = "",
    val sourceId: Long? = null,
    val storeSortingSequence: Int? = null,
    val storeSortingSequenceBucket: String? = null,
    val strikedthrough: Boolean? = null,
    val type: Type = Type.SHOPPABLE
) {
    /**
     * Gson reads and writes each constant as its lowercase SerializedName, so GROUP appears as
     * "group".
     */
    @Keep
    enum class Type {
        @SerializedName("shoppable") SHOPPABLE,
        @SerializedName("group") GROUP,
        @SerializedName("note") NOTE,
        @SerializedName("reference") REFERENCE
    }
}
