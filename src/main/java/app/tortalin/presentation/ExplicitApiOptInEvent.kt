/*
 * Lists the one-off events the opt-in screen can post for the view: navigation targets, closing
 * with a success flag, an error message, or a terms link.
 */
package app.tortalin.presentation

import app.label.text.UiText

public sealed class OptInEvent {
    public data object SeldeNexOnboarding : OptInEvent()
    public data object Authentication : OptInEvent()
    public data object EnableLoyalty : OptInEvent()
    public data class Close(
        val successful: Boolean,
    ) : OptInEvent()
    public data class ShowError(
        val errorMessage: UiText,
    ) : OptInEvent()
    public data class TermsAndConditions(
        val url: String,
    ) : OptInEvent()
}
