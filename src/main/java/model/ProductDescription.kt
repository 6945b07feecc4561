package model

import description.CustomDescriptionContent

/** A product's description as the detail page shows it. */
data class ProductDescription(val entries: List<CustomDescriptionContent>)
