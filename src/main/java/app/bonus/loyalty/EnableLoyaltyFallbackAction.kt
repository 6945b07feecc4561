/*
 * Describes the error state CardTypeResolver returns when no registration is pending but the
 * member lacks the bonus card type. The companion holds the single instance used there, with no
 * secondary button. It shares its icon id and its execute target with EnableLoyaltyAction: both
 * open the registration web flow at ENABLE_LOYALTY. Only the title, message and primary button
 * texts differ.
 */
package app.bonus.loyalty

import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberErrorFixerUiState
import app.web.WebPage
import web.WebActivityLauncher

internal class EnableLoyaltyFallbackAction(
    iconRes: Int,
    titleRes: Int,
    messageRes: Int,
    primaryActionStringResId: Int,
    secondaryActionStringResId: Int?,
) : MemberErrorFixerUiState.ErrorState(
    iconResId = iconRes,
    titleResId = titleRes,
    messageResId = messageRes,
    primaryButtonResId = primaryActionStringResId,
    secondaryButtonResId = secondaryActionStringResId
) {
    internal companion object {
        val state = EnableLoyaltyFallbackAction(
            iconRes = 2131232659,
            titleRes = 2131951722,
            messageRes = 2131951721,
            primaryActionStringResId = 2131951720,
            secondaryActionStringResId = null
        )
    }

    override fun execute(fragment: MemberErrorFixerFragment) {
        val context = fragment.requireContext()
        fragment.launchIntent(
            intent = WebActivityLauncher.Factory.forRegistration(context, WebPage.ENABLE_LOYALTY).createIntent()
        )
    }
}
