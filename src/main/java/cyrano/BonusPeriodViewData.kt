/*
 * One period option, made of a title, a resource-backed period text, and selected and enabled
 * flags.
 */
package cyrano

import app.label.text.ResourceString
import app.label.text.UiText

data class BonusPeriodViewData(
    val title: UiText,
    val period: ResourceString,
    val isSelected: Boolean,
    val isEnabled: Boolean
)
