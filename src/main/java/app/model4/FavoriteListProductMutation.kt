package app.model4

import app.graphql.runtime.Optional

/**
 * quantity defaults to Absent, so only productId must be given.
 */
data class FavoriteListProductMutation(
  val productId: Int,
  val quantity: Optional<Int> = Optional.Absent
)
