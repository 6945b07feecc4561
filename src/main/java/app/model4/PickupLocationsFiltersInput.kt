/*
 * Filters pickup locations by type codes. The filter is Absent by default, and list entries may be
 * null.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

data class PickupLocationsFiltersInput(
  val typeCodes: Optional<List<PickupLocationTypeCode?>> = Optional.Absent
)
