/*
 * Closed set of dialog requests, each carrying the affected card's CardSettingsArgs; the alias
 * dialog also takes an AliasMode.
 */
package app.cards

import app.cards.connected.CardSettingsArgs

internal sealed class CardSettingsDialog {

    data class ShowUpdateCardAliasDialog(
        val cardSettingsArgs: CardSettingsArgs,
        val mode: AliasMode
    ) : CardSettingsDialog()

    data class ShowDeleteCardDialog(val cardSettingsArgs: CardSettingsArgs) : CardSettingsDialog()
}
