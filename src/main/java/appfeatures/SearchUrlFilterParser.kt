/*
 * Turns the query of a web search URL into filter value lists keyed by filter name, and maps its
 * sortBy value to a sort option. Filters are read from the kenmerk, soort and merk parameters, and
 * entries that come out null or empty are dropped, so the map holds only filters the URL sets.
 */
package appfeatures

import android.net.Uri
import app.helpers.capitalizeFirst
import app.search2.SortOption

internal class SearchUrlFilterParser {

    /**
     * For each kenmerk token the first matching rule wins: a dieet_ token gets sp_include_ in
     * front, intolerance_ and zonder_ tokens become sp_include_intolerance_ and
     * sp_include_intolerance_geen_ plus the rest, and any other token is matched against alias
     * values, with unmatched tokens skipped; e.g. zonder_gluten gives
     * sp_include_intolerance_geen_gluten. Nutriscore keeps the text after the colon of the first
     * matching token (nutriscore:a gives a), previously_bought and bonus match case-insensitively.
     */
    fun buildFilters(webUri: Uri): Map<String, List<String>?> =
        mapOf(
            "property" to webUri.getQueryParameters("kenmerk")
                ?.mapNotNull { token ->
                    "dieet_".takeIf { token.startsWith(it) }
                        ?.run { "sp_include_$token" }
                        ?: "intolerance_".takeIf { token.startsWith(it) }
                            ?.run {
                                "sp_include_intolerance_${token.substringAfter(
                                    "intolerance_",
                                    token
                                )}"
                            }
                        ?: "zonder_".takeIf { token.startsWith(it) }
                            ?.run {
                                "sp_include_intolerance_geen_" + token.substringAfter(
                                    "zonder_",
                                    token
                                )
                            }
                        ?: filterAliases.entries.find { (_, alternatives) -> alternatives == token }?.key
                },
            "nutriscore" to webUri.getQueryValues("kenmerk")
                .find { it.startsWith("nutriscore") }
                ?.let { nutriscoreTag -> nutriscoreTag.substringAfter(":", nutriscoreTag) }
                .let(::listOfNotNull),
            "taxonomy" to webUri.getQueryValues("soort"),
            "brand" to webUri.getQueryValues("merk"),
            "previously_bought" to webUri.getQueryValues("kenmerk")
                .find { it.lowercase() == "eerdergekocht" }
                ?.let { listOf("previouslyBought") },
            "bonus" to webUri.getQueryValues("kenmerk")
                .find { it.lowercase() == "bonus" }
                ?.let { token -> token.capitalizeFirst() }
                .let(::listOfNotNull)
        )
            .filterValues { filterValues -> !filterValues.isNullOrEmpty() }

    companion object {
        /**
         * Returns null for a missing or unknown sortBy value; a leading minus picks the
         * high-to-low price order.
         */
        fun getSortOrder(webUri: Uri) =
            when (webUri.getQueryParameter("sortBy")) {
                "price" -> SortOption.PRICELOWHIGH
                "-price" -> SortOption.PRICEHIGHLOW
                "nutriscore" -> SortOption.NUTRISCORE
                else -> null
            }

        private fun Uri.getQueryValues(key: String) =
            getQueryParameters(key).toMutableList()
    }
}

// Search property names mapped to the tokens that stand for them in web URLs
private val filterAliases: Map<String, String> =
    mapOf(
        "np_biologisch" to "biologisch",
        "np_lokaal" to "lokaal",
        "np_nieuw" to "nieuw",
        "sp_include_dieet_veganistisch" to "dieet_veganistisch",
        "sp_include_dieet_vegetarisch" to "dieet_vegetarisch",
        "np_verbluffen" to "verbluffen",
        "np_voordeel" to "voordeelpakken",
        "diepvries" to "diepvries",
        "np_goedkoopje" to "prijsfavoriet",
        "np_wv_rating" to "wv_rating",
        "np_fairtrade" to "fairtrade",
        "np_feestfav" to "feestfavoriet",
        "np_vegafav" to "np_vegafav"
    )
