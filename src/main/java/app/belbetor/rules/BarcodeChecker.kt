package app.belbetor.rules

/**
 * Tells the 2D (QR) codes on fresh products apart from plain EAN barcodes: their content is a GS1
 * element string, the GTIN (AI 01) followed by a date (AI 17, 16 or 15), the pattern the scan rules
 * hold as `ScanRules.gs1BarcodeRegex`.
 */
object BarcodeChecker {
    private val gs1BarcodeRegex = """01\d{14}(17|16|15)\d*""".toRegex()

    fun isQrBarcode(barcode: String): Boolean = gs1BarcodeRegex.matches(barcode)
}
