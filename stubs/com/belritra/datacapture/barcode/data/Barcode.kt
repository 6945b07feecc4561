// Stand-in for the bundled barcode-scanner SDK's recognised barcode: its symbology and decoded data.
package com.belritra.datacapture.barcode.data

class Barcode(val symbology: Symbology, val data: String?)
