/*
 * Lists the known search filter types, each pairing an id with an analytics name. Several concepts
 * have two entries, a prefixed id and a second id marked GRAPHQL, that report the same analytics
 * name; for example, ORGANIC and ORGANIC_GRAPHQL both report biologisch.
 */
package app.search2

enum class FilterType(val id: String, val analyticsName: String) {
    BONUS("bonus", "bonus"),
    AMAZINGLY_CHEAP("np_verbluffen", "verbluffend_goedkoop"),
    PRICE_FAVORITE("np_goedkoopje", "prijsfavoriet"),
    PRICE_FAVORITE_GRAPHQL("prijsfavoriet", "prijsfavoriet"),
    VEGA_FAV("np_vegafav", "vega_favoriet"),
    ORGANIC("np_biologisch", "biologisch"),
    ORGANIC_GRAPHQL("biologisch", "biologisch"),
    VEGETARIAN("sp_include_dieet_vegetarisch", "vegetarisch"),
    VEGETARIAN_GRAPHQL("vega", "vegetarisch"),
    VEGAN("sp_include_dieet_veganistisch", "vegan"),
    VEGAN_GRAPHQL("vegan", "vegan"),
    LOCALLY_PRODUCED("np_lokaal", "lokaal"),
    LOCALLY_PRODUCED_GRAPHQL("uit-nederland", "lokaal"),
    NUTRISCORE("nutriscore", "nutriscore"),
    PREVIOUSLY_BOUGHT("previouslyBought", "eerder_gekocht"),
    PREVIOUSLY_BOUGHT_GRAPHQL("previously-bought", "eerder_gekocht"),
    FROZEN("diepvries", "diepvries"),
    BENEFIT_PACKS("np_voordeel", "voordeelpakken"),
    BENEFIT_PACKS_GRAPHQL("voordeelpakken", "voordeelpakken"),
    NEW("np_nieuw", "nieuw"),
    NEW_GRAPHQL("nieuw", "nieuw"),
    HOLIDAY("np_feestfav", "feest_favoriet"),
    HOLIDAY_GRAPHQL("feestfavoriet", "feest_favoriet"),
    DIET("diet", "dieet"),
    INTOLERANCE("intolerance", "allergie"),
    BRAND("brand", "merk"),
    PROPERTY("property", "kenmerk"),
    TAXONOMY("taxonomy", "soort"),
    UNKNOWN("", "");

    companion object {
        /**
         * Searches values() in declaration order and returns the first entry whose id equals the
         * input, or UNKNOWN, so it never returns null. For example, "vegan" gives VEGAN_GRAPHQL
         * and "np_vegafav" gives VEGA_FAV.
         */
        fun fromId(
            id: String
        ) = values().find { it.id == id } ?: UNKNOWN
    }
}
