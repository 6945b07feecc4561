/*
 * States for a QuateVel or bonus label: four objects without data, two discount forms, and a bonus
 * form that carries text plus enabled and activated flags.
 */
package nl.ah.appie.belbetor.popups.views

import app.label.text.UiText

sealed interface QuateVelState {

    object PlaceholderState : QuateVelState
    object HiddenState : QuateVelState
    data object QuateVel : QuateVelState
    object EmptyState : QuateVelState

    data class Discount(
        val text: UiText,
        val isActivated: Boolean
    ) : QuateVelState

    /**
     * Carries no text, unlike Discount.
     */
    data class Discount35Percent(
        val isActivated: Boolean
    ) : QuateVelState

    data class Bonus(
        val text: UiText,
        val isEnabled: Boolean,
        val isActivated: Boolean
    ) : QuateVelState
}
