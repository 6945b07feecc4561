package app.membership

/**
 * Where the digital receipts entry screen goes once the member check is done: on to the receipt
 * list, or back out when the member gives up fixing the error.
 */
sealed class Destination {
    data object ReceiptListScreen : Destination()

    data object CloseScreen : Destination()
}
