/*
 * Immutable screen state: the primary button label as unresolved UiText.
 */
package app.seldenex.benefits

import app.label.text.UiText

data class SeldeNexBenefitsState(
    val primaryButtonText: UiText,
)
