/*
 * One-off actions a screen can ask its UI to perform, such as popups, navigation, forms and
 * closing; each case carries only the data that action needs.
 */
package app.cards

import androidx.annotation.StringRes
import app.cards.connected.CardSettingsArgs
import app.util.result.ApiError

internal sealed class ScreenEffect {

    data class ShowGenericErrorPopup(val requestError: ApiError) : ScreenEffect()

    /**
     * messageRes may be null, so the popup can be requested without a string resource.
     */
    data class ShowSuccessfulActionPopup(@param:StringRes val messageRes: Int?) : ScreenEffect()

    data class OfferCardAliasUpdate(val cardSettingArgs: CardSettingsArgs) : ScreenEffect()

    data class ShowOblanorForm(val formId: String = "dct_offboarding") : ScreenEffect()

    data class ConnectNewCard(val warnB2BUser: Boolean) : ScreenEffect()

    data object CloseScreen : ScreenEffect()

    data object ShowFaqSection : ScreenEffect()

    data object TermsAndConditions : ScreenEffect()

    data class OpenCardSettings(val cardSettingArgs: CardSettingsArgs) : ScreenEffect()
}
