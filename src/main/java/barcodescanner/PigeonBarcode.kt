package barcodescanner

/**
 * A scanned barcode as it crosses the scanner channel: its text and its format.
 */
data class PigeonBarcode(
    val data: String,
    val format: BarcodeFormat,
) {
    /** The barcode text, as the message codec names it. */
    val name: String get() = data

    /** The barcode format, as the message codec names it. */
    val status: BarcodeFormat get() = format
}
