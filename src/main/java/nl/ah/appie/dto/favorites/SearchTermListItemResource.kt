/*
 * Holds one search-term list entry with its position, quantity, source, kind and vague-term item,
 * and gives every field a default.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class SearchTermListItemResource(
    val listItemId: Long? = null,
    val position: Int = 0,
    val quantity: Int = 0,
    val sourceCode: String = "",
    val sourceId: Long? = null,
    val type: Type = Type.NOTE,
    val vagueTerm: ListVagueTermItem = ListVagueTermItem(),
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
        REFERENCE
    }
}
