/*
 * Describes a failed scan by its error category and a message.
 */
package barcodescanner

data class PigeonScanError (
  val type: ScanErrorType,
  val message: String
)
