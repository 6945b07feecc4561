package app.productdetails.adapter

import app.recipe2.RecipeModelViewData
import nl.ah.appie.dto.address.AddressLookup

// Mode 0 is an empty recipe item callback; any other mode maps an address lookup to its city options.
private class CityOptionsMapper(val mode: Int) : (Any?) -> Any {
    /**
     * Any mode other than 0 is treated as an address lookup, so the input must match the mode.
     */
    override fun invoke(t: Any?): Any {
        return when (mode) {
            0 -> {
                t as RecipeModelViewData
                Unit
            }
            else -> {
                val lookup = t as AddressLookup
                // Falls back to a single-entry list of the lookup's city when cityOptions is null
                // or empty.
                lookup.cityOptions?.takeIf { it.isNotEmpty() } ?: listOf(lookup.city)
            }
        }
    }
}
