/*
 * Two scan error categories, unsupported symbology or other, with integer codes.
 */
package barcodescanner

enum class ScanErrorType(val raw: Int) {
  NOT_SUPPORTED_SYMBOLOGY(0),
  OTHER(1);
  companion object
}
