/*
 * Defines the three row kinds the transactions list can hold: a stateless divider, a month header
 * with its text, and a transaction row that carries ready-made texts, a colour pair, an icon and a
 * boosted flag.
 */
package app.compose.screen

import image.source.ImageSource.Resource
import app.label.text.UiText
import ui.color.ColorPair

sealed class TransactionListItem {

    /**
     * A data object has a single instance, so every divider row is equal to every other one.
     */
    data object Divider : TransactionListItem()

    data class MonthSeparator(
        val month: UiText,
    ) : TransactionListItem()

    data class Transaction(
        val transactionTypeText: UiText,
        val transactionAmountColor: ColorPair,
        val transactionTypeImage: Resource,
        val amountText: UiText,
        val dateText: UiText,
        val contentDescription: UiText,
        val indicateTransactionBoosted: Boolean,
    ) : TransactionListItem()
}
