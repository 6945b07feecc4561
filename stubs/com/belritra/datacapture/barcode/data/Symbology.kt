// Stand-in for the bundled barcode-scanner SDK's symbologies (the ones the scanner screens name).
package com.belritra.datacapture.barcode.data

enum class Symbology {
    CODE128, EAN8, EAN13_UPCA, UPCE, GS1_DATABAR_EXPANDED, QR, CODE39, INTERLEAVED_TWO_OF_FIVE,
}
