// Stand-in for the bundled barcode-scanner SDK's recognised barcode in the API version that
// nl.ah.*.scan.BaseBarcodeScanActivity calls: the code's data, read as UTF-8 text.
package barcode

import com.belritra.datacapture.barcode.data.Barcode

class RecognizedBarcode(val barcode: Barcode) {
    val data: Data? get() = barcode.data?.let { Data(it) }

    /** A code's decoded data. */
    class Data(val utf8String: String)
}
