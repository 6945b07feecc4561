/*
 * One-off requests from the view model to the fragment. Each subclass maps to one navigation or
 * display step in handleNavigation, and Close carries whether opt-in succeeded.
 */
package app.tortalin.presentation

import app.label.text.UiText

sealed class OptInEvent {
    data class TermsAndConditions(val url: String): OptInEvent()

    data object SeldeNexOnboarding: OptInEvent()

    data object Authentication: OptInEvent()

    data object EnableLoyalty: OptInEvent()

    data class Close(val successful: Boolean): OptInEvent()

    data class ShowError(val errorMessage: UiText): OptInEvent()
}
