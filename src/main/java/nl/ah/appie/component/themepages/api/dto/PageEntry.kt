package nl.ah.appie.component.themepages.api.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as ApiValue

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
         * Has no ApiValue, so it matches no server string and can stand for any value not listed.
         */
        UNSUPPORTED,
        @ApiValue("THEME_PAGE")
        THEME_PAGE,
        @ApiValue("WEBFLOW")
        WEBFLOW,
        @ApiValue("URL")
        URL,
        @ApiValue("PRODUCT_SHELF")
        PRODUCT_SHELF,
        @ApiValue("RECIPE")
        RECIPE,
        @ApiValue("DEEPLINK")
        DEEPLINK,
        /**
         * UNKNOWN is a real server value, distinct from UNSUPPORTED.
         */
        @ApiValue("UNKNOWN")
        UNKNOWN
    }
}
