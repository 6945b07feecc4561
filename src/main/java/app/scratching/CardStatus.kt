/*
 * Defines the card status tabs as a sealed TabItemData hierarchy that passes no info text. Each
 * status is a singleton whose title comes from a string resource.
 */
package app.scratching

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText
import app.tabs3.TabItemData

sealed class CardStatus(
    override val title: UiText
) : TabItemData(
    title = title,
    infoText = null
) {
    data object Redeemed : CardStatus(title = ResourceString(stringResId = R.string.card_status_used))

    data object Scratched : CardStatus(title = ResourceString(stringResId = R.string.card_status_scratched))
}
