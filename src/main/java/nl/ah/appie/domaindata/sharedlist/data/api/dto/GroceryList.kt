/*
 * A grocery list from the API with its id, title, kind and entries.
 */
package nl.ah.appie.domaindata.sharedlist.data.api.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroceryList(
    val id: String,
    val title: String,
    val type: Type,
    val items: List<GroceryItem>,
) {
    @Keep
    enum class Type {
        UNSUPPORTED,

        /**
         * Gson reads and writes this constant as the string given here.
         */
        @SerializedName("FAVORITE")
        FAVORITE,

        @SerializedName("SHARED")
        SHARED
    }
}
