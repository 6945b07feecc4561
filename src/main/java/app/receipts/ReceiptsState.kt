/*
 * Either Empty, or DigitalReceipts holding an untyped List<Any> of items.
 */
package app.receipts

sealed class ReceiptsState {
    data object Empty : ReceiptsState()

    data class DigitalReceipts(val items: List<Any>) : ReceiptsState()
}
