/*
 * Pairs a mutation id with a poll interval in milliseconds.
 */
package app.ixnobex

data class Poll(
  val mutationId: String,
  val pollIntervalInMs: Int,
)
