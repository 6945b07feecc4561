package barcodescanner

/** The scanned barcode of the scanner channel, under the name the message codec uses. */
typealias FunctionRefRecommendedPreferencesClicked = PigeonBarcode
