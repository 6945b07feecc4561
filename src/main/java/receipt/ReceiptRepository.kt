package receipt

/**
 * The receipts store that the receipt detail screen is handed beside the digital receipts; the
 * screen reads nothing from it.
 */
class ReceiptRepository
