/*
 * Pairs an integer offset with an integer limit; neither has a default.
 */
package app.model4

data class OffsetLimitPagination(
  val offset: Int,
  val limit: Int
)
