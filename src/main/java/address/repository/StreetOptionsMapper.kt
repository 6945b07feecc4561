package address.repository

import nl.ah.appie.dto.address.AddressLookup

/**
 * An empty street options list counts as missing, so the result always has at least one entry.
 */
class StreetOptionsMapper : Function1<AddressLookup, kotlin.collections.List<kotlin.String?>> {
    // Falls back to the single street when there are no street options
    override operator fun invoke(lookup: AddressLookup): List<String?>  = (lookup.streetOptions?.takeIf { it.isNotEmpty() } ?: listOf(lookup.street))
}
