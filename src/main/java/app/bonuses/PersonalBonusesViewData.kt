/*
 * Immutable holder of a single UiText message, compared and copied by value.
 */
package app.bonuses

import app.label.text.UiText

data class PersonalBonusesViewData(
    val message: UiText
)
