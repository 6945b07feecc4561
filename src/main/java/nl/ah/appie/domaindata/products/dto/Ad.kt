/*
 * Models one ad with its images, product cards and texts; every constructor parameter has a
 * default, so an Ad can be created with no arguments.
 */
package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class Ad(
    val cardImage: AdImage? = null,
    val id: String = "",
    val mainImage: AdImage? = null,
    val products: List<ProductCard> = emptyList(),
    val searchTerm: String? = null,
    val subtitle: String? = null,
    val text: String? = null,
    val title: String? = null,
    val type: Type = Type.PRODUCT_LANE,
) {
    @Keep
    enum class Type {
        UNSUPPORTED,

        /**
         * These explicit JSON names equal the constant names themselves.
         */
        @JsonName("PRODUCT_LANE")
        PRODUCT_LANE,

        @JsonName("RICH_CONTENT")
        RICH_CONTENT,
    }
}
