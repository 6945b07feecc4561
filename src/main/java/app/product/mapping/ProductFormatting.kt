/*
 * Maps raw product and search values into app types. Offer options become boolean filter groups
 * holding a single filter. Icons become Dutch label text, Nutri-Score grades or a
 * store-availability filter map, and status text becomes an assortment status. The functions share
 * no state and do not depend on one another's call order.
 */
package app.product.mapping

import app.checkout7.NutriScoreGrade
import app.checkout7.Product2.AssortmentStatus
import app.model4.ProductIcon
import app.search2.FilterGroup
import app.search2.SearchFilter
import java.time.LocalDate
import java.time.format.DateTimeParseException

/**
 * Builds a group holding exactly one filter whose label repeats the group title; highlighted is
 * passed straight through as isMultiSelect.
 */
fun createOfferOption(
    id: String,
    title: String,
    highlighted: Boolean,
    rawValue: String,
    offerCount: Int,
    type: String,
) = FilterGroup.BooleanFilterGroup(
    id = id,
    title = title,
    filters = listOf(
        SearchFilter(
            type = type,
            rawValue = rawValue,
            label = title,
            itemCount = offerCount,
        ),
    ),
    isMultiSelect = highlighted,
)

/** [createOfferOption] under the names the search page mapper passes: key, name, multi, title and matches. */
fun createOfferOption(
    key: String,
    name: String,
    multi: Boolean,
    title: String,
    matches: Int?,
    type: String,
) = createOfferOption(id = key, title = name, highlighted = multi, rawValue = title, offerCount = matches ?: 0, type = type)

/**
 * Returns null when no icon is AVAILABLE_IN_STORE, otherwise a one-entry map; for example [VEGAN]
 * gives null, while [VEGAN, AVAILABLE_IN_STORE] gives da_available_in_store mapped to ["true"].
 */
fun List<ProductIcon>.toDaFilters(): Map<String, List<String>>? {
    if (this.firstOrNull { it == ProductIcon.AVAILABLE_IN_STORE } == null) {
        return null
    }
    return mapOf(
        "da_available_in_store" to listOf("true"),
    )
}

/**
 * Accepts only ISO-8601 local dates (year-month-day); any other text yields null instead of
 * throwing.
 */
fun String.parseDate(): LocalDate? = try {
    LocalDate.parse(this)
} catch (e: DateTimeParseException) {
    null
}

/** [parseDate] of [text], for callers that pass the text as an argument. */
@JvmName("parseDateOf")
fun parseDate(text: String): LocalDate? = text.parseDate()

/**
 * Icons not listed here, such as the NUTRISCORE and AVAILABLE_IN_STORE ones, fall back to
 * "onbekend".
 */
fun ProductIcon.labelText(): String {
    return when (this) {
        ProductIcon.PRICE_FAVORITE -> "goedkoopje"
        ProductIcon.VEGETARIAN -> "vega"
        ProductIcon.VEGAN -> "vegan"
        ProductIcon.LOCALLY_PRODUCED -> "lokaal"
        ProductIcon.ORGANIC -> "biologisch"
        ProductIcon.FROZEN -> "diepvries"
        ProductIcon.BAKE_OFF -> "afbakken"
        ProductIcon.NEW -> "nieuw"
        ProductIcon.DISCOUNT_PACK -> "voordeelpakken"
        ProductIcon.PRIZE_WINNER -> "prijswinnaar"
        ProductIcon.XL_STORE -> "xl-winkel"
        else -> "onbekend"
    }
}

/**
 * Only the five NUTRISCORE icons produce a grade, looked up by its letter; every other icon gives
 * null.
 */
fun ProductIcon.toNutriScore(): NutriScoreGrade? {
    return when (this) {
        ProductIcon.NUTRISCORE_A -> NutriScoreGrade.fromLabel("A")
        ProductIcon.NUTRISCORE_B -> NutriScoreGrade.fromLabel("B")
        ProductIcon.NUTRISCORE_C -> NutriScoreGrade.fromLabel("C")
        ProductIcon.NUTRISCORE_D -> NutriScoreGrade.fromLabel("D")
        ProductIcon.NUTRISCORE_E -> NutriScoreGrade.fromLabel("E")
        else -> null
    }
}

/**
 * A missing or empty status counts as in the assortment, and any unrecognised text maps to
 * UNSUPPORTED rather than failing.
 */
fun parseAssortmentStatus(status: String?): AssortmentStatus {
    return when (status) {
        "Tijdelijk uitverkocht" -> AssortmentStatus.OUT_OF_STOCK
        "Uit het assortiment" -> AssortmentStatus.NO_LONGER_IN_ASSORTMENT
        null, "" -> AssortmentStatus.IN_ASSORTMENT
        "Alleen in de winkel" -> AssortmentStatus.NOT_IN_ASSORTMENT
        else -> AssortmentStatus.UNSUPPORTED
    }
}

/**
 * Only the store-only text on a STORE-type product changes: it becomes null when hiding is
 * requested and otherwise reads as out of assortment. Any other type, such as ONLINE, keeps the
 * text unchanged.
 */
fun String.adjustAssortmentText(type: String?, hideStoreOnlyAssortmentText: Boolean): String? {
    return if (this == "Alleen in de winkel" && type == "STORE") {
        if (hideStoreOnlyAssortmentText) {
            null
        } else {
            "Uit het assortiment"
        }
    } else {
        this
    }
}
