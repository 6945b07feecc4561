package priceformatter

/** Prices as text and as spoken text. */
typealias PriceFormatter = formatting.PriceFormatter
