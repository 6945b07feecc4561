package barcodescanner

/** The barcode format of the scanner channel, under the name the message codec uses. */
typealias AuthorizationStatusEnumAdapter = BarcodeFormat
