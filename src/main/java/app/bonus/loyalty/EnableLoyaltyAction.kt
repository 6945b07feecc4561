/*
 * Describes the error state CardTypeResolver returns when no registration is pending and the
 * member has the bonus card type but lacks the loyalty membership. The companion holds the single
 * instance that CardTypeResolver uses, built with no secondary button text. Its execute builds a
 * registration web intent for the ENABLE_LOYALTY page and hands it to the fragment's launchIntent.
 */
package app.bonus.loyalty

import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberErrorFixerUiState
import app.web.WebPage
import web.WebActivityLauncher

internal class EnableLoyaltyAction(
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
        val state = EnableLoyaltyAction(
            iconRes = 2131232659,
            titleRes = 2131951705,
            messageRes = 2131951704,
            primaryActionStringResId = 2131951671,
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
