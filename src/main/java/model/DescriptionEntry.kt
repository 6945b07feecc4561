package model

/** A description entry as the product data delivers it: a type number and its text. */
data class DescriptionEntry(val type: Int, val text: String)

/** The description entries of a product, absent when the product has none. */
data class DescriptionData(val entries: List<DescriptionEntry>?)
