package nl.ah.appie.belbetor.appie.scanner

/** The self-scan barcode scanner (extras "product_id" and "product_title" for one product). */
typealias BelbetorScannerActivity = nl.ah.appie.app.belbetor.scanner.BelbetorScannerActivity
