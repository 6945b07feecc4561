package nl.ah.appie.component.themepages.api.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageEntry(
    val link: String,
    val linkType: LinkType,
    val title: String,
    val images: List<Image>,
    val subtitle: String? = null
) {

    @Keep
    enum class LinkType {

        /**
         * Has no SerializedName, so it matches no server string and can stand for any value not listed.
         */
        UNSUPPORTED,
        @SerializedName("THEME_PAGE")
        THEME_PAGE,
        @SerializedName("WEBFLOW")
        WEBFLOW,
        @SerializedName("URL")
        URL,
        @SerializedName("PRODUCT_SHELF")
        PRODUCT_SHELF,
        @SerializedName("RECIPE")
        RECIPE,
        @SerializedName("DEEPLINK")
        DEEPLINK,
        /**
         * UNKNOWN is a real server value, distinct from UNSUPPORTED.
         */
        @SerializedName("UNKNOWN")
        UNKNOWN
    }
}
