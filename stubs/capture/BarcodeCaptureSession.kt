// Stand-in for the bundled barcode-scanner SDK's capture session in the API version that
// nl.ah.*.scan.BaseBarcodeScanActivity calls: the codes recognised in a frame.
package capture

import com.belritra.datacapture.barcode.data.Barcode

class BarcodeCaptureSession(val newlyRecognizedBarcodes: List<Barcode>)
