/*
 * Bonus text for a card, null when absent, plus two display flags.
 */
package belbetor.viewdata

import app.label.text.UiText

data class BonusDescriptionViewData(
    val description: UiText?,
    val isMissingBonus: Boolean,
    val showPriceFavorite: Boolean,
)
