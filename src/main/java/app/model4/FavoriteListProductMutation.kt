/*
 * Names a product by id for a favorites list, leaving quantity out unless given.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

data class FavoriteListProductMutation(
  val productId: Int,
  val quantity: Optional<Int> = Optional.Absent
)
