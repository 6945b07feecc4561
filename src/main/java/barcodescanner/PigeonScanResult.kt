/*
 * Holds a decoded barcode or a scan error; both default to null.
 */
package barcodescanner

data class PigeonScanResult (
  val code: PigeonBarcode? = null,
  val error: PigeonScanError? = null
)
