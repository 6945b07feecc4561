/*
 * Enumerates product labels, each with a lowercase string id; the empty companion object allows
 * companion extension functions elsewhere.
 */
package app.checkout7

enum class ProductLabel(val id: String) {
    BAKE("afbakken"),
    BIO("bio"),
    DISCOUNT_PACKS("voordeelpakken"),
    FROZEN("diepvries"),
    LOCAL("lokaal"),
    ORGANIC("biologisch"),
    PRICE_FAVORITE("goedkoopje"),
    PRICE_WINNER("prijswinnaar"),
    STUNNING("verbluffend"),
    VEGA("vega"),
    VEGAN("vegan"),
    XL_STORE("xl-winkel"),
    UNKNOWN("onbekend");

    companion object
}
