package app.product.listing

/**
 * Allergen statement entries that are never set in bold in the ingredients text. The tree names
 * none (its word lists stand blanked, as the details mapper's `identificationTypeCodes`), so none is left out.
 */
internal val HIGHLIGHT_EXCLUSIONS: Set<String> = emptySet()
