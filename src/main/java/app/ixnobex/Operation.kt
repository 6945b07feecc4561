/*
 * Holds a transaction id, an operation id and an optional error code.
 */
package app.ixnobex

data class Operation(
  val transactionId: String,
  val operationId: String,
  val error: Error?
) {
  data class Error(
    val errorCode: String
  )
}
