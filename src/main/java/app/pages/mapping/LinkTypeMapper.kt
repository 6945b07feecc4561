/*
 * Converts an item's link kind into the navigation link type with a one-to-one when, so each kind
 * always yields exactly one type.
 */
package app.pages.mapping

import app.deeplink.LinkType
import ixnobex.SelroRaItem

fun SelroRaItem.ItemLinkKind.toNavigationType(): LinkType {
    return when (this) {
        SelroRaItem.ItemLinkKind.PRODUCT_SHELF -> LinkType.PRODUCT_SHELF
        SelroRaItem.ItemLinkKind.RECIPE -> LinkType.RECIPE
        // FLEX_PAGE becomes THEME_PAGE, the only pair whose names differ.
        SelroRaItem.ItemLinkKind.FLEX_PAGE -> LinkType.THEME_PAGE
        SelroRaItem.ItemLinkKind.URL -> LinkType.URL
        SelroRaItem.ItemLinkKind.IN_APP_LINK -> LinkType.IN_APP_LINK
        SelroRaItem.ItemLinkKind.WEBFLOW -> LinkType.WEBFLOW
        SelroRaItem.ItemLinkKind.UNSUPPORTED -> LinkType.UNSUPPORTED
    }
}
