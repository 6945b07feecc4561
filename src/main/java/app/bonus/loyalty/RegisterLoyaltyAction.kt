/*
 * Describes the error state CardTypeResolver returns while a loyalty registration is pending,
 * which is checked before every other condition. Unlike the other two loyalty states, its single
 * companion instance has a secondary button, and the class also overrides onShown.
 */
package app.bonus.loyalty

import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberErrorFixerUiState
import app.web.WebPage
import web.WebActivityLauncher

internal class RegisterLoyaltyAction(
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
        val state = RegisterLoyaltyAction(
            iconRes = 2131232660,
            titleRes = 2131951717,
            messageRes = 2131951716,
            primaryActionStringResId = 2131953027,
            secondaryActionStringResId = 2131954250
        )
    }

    override fun execute(fragment: MemberErrorFixerFragment) {
        val context = fragment.requireContext()

        // execute opens the LOGIN page with REGISTRATION_LOYALTY set as the flow type, whereas
        // onShown opens REGISTRATION_LOYALTY as the page itself.
        val intent = WebActivityLauncher.Factory.forRegistration(
            context,
            WebPage.LOGIN
        ).apply {
            // The flow type has to be set inside apply, before createIntent builds the intent from
            // the configured factory, or the intent would not carry it.
            setRegistrationWebFlowType(WebPage.REGISTRATION_LOYALTY)
        }.createIntent()

        fragment.launchIntent(intent)
    }

    override fun onShown(fragment: MemberErrorFixerFragment) {
        val context = fragment.requireContext()
        fragment.launchIntent(
            WebActivityLauncher.Factory.forRegistration(context, WebPage.REGISTRATION_LOYALTY).createIntent()
        )
    }
}
