// Stand-in for the bundled barcode-scanner SDK's capture session: the codes recognised in a frame.
package com.belritra.datacapture.barcode.capture

import com.belritra.datacapture.barcode.data.Barcode

class BarcodeCaptureSession(val newlyRecognizedBarcodes: List<Barcode>)
