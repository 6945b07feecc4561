package nl.ah.appie.dto.customercare

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Describes a customer-care link by href, title and Type, defaulting to SECTION; UNSUPPORTED has
 * no serialized name.
 */
@Keep
data class Section(
    val href: String = "",
    val title: String = "",
    val type: Type = Type.SECTION
) {
    @Keep
    enum class Type {
        UNSUPPORTED,
        @SerializedName("SECTION")
        SECTION,
        @SerializedName("ARTICLE")
        ARTICLE
    }
}
