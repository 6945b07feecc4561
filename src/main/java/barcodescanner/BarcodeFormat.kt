package barcodescanner

/**
 * Barcode formats the scanner channel reports; raw values must match the Flutter side.
 */
enum class BarcodeFormat(private val rawValue: Int) {
    EAN13(0);

    fun raw(): Int = rawValue

    companion object {
        fun ofRaw(raw: Int): BarcodeFormat? = entries.firstOrNull { it.rawValue == raw }
    }
}
