package app.model4

import app.graphql.runtime.Optional

/**
 * Defaults to Absent; list entries themselves may also be null.
 */
data class PickupLocationsFiltersInput(
  val typeCodes: Optional<List<PickupLocationTypeCode?>> = Optional.Absent
)
