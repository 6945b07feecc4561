/*
 * Models a theme page read by Gson: its colours, images, a link and the kind of that link, text,
 * title and a page type, with each enum constant bound to its JSON name.
 */
package nl.ah.appie.component.themepages.api.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and any JSON field that
 * is absent keeps these values.
 */
@Keep
data class ThemePage(
    val colors: Colors = Colors(),
    val images: List<Image>? = emptyList(),
    val link: String? = null,
    val linkType: LinkType = LinkType.THEME_PAGE,
    val text: String? = null,
    val title: String? = null,
    val type: Type = Type.GENERIC
){

    @Keep
    enum class Type{
        UNSUPPORTED,
        @JsonName("GENERIC")
        GENERIC,
        @JsonName("CHRISTMAS")
        CHRISTMAS,
        @JsonName("EASTER")
        EASTER,
        @JsonName("PROMOTION")
        PROMOTION,
        @JsonName("PRICE_FAVORITES")
        PRICE_FAVORITES,
        @JsonName("UNKNOWN")
        UNKNOWN
    }

    /**
     * Sets the kind of target named by link, and defaults to THEME_PAGE.
     */
    @Keep
    enum class LinkType{
        UNSUPPORTED,
        @JsonName("THEME_PAGE")
        THEME_PAGE,
        @JsonName("WEBFLOW")
        WEBFLOW,
        @JsonName("URL")
        URL,
        @JsonName("PRODUCT_SHELF")
        PRODUCT_SHELF,
        @JsonName("RECIPE")
        RECIPE,
        @JsonName("UNKNOWN")
        UNKNOWN

    }

}
