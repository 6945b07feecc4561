/*
 * Holds a transaction id and URI; toString labels it Redirect.
 */
package app.ixnobex

data class Redirect2(
  val transactionId: String,
  val uri: String,
) {
  override fun toString(): String = "Redirect(transactionId=$transactionId, uri=$uri)"
}
