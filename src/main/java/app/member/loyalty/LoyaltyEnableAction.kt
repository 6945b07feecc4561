/*
 * Error state that MembershipLoyaltyResolver returns when a member has no bonus card. Executing it
 * opens the ENABLE_LOYALTY web page in a registration web activity, launched from the hosting
 * fragment.
 */
package app.member.loyalty

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberErrorFixerUiState
import web.WebActivityLauncher
import app.web.WebPage

public class LoyaltyEnableAction : MemberErrorFixerUiState.ErrorState {
    public constructor(@DrawableRes imageRes: Int, @StringRes titleRes: Int, @StringRes messageRes: Int, @StringRes positiveActionRes: Int, @StringRes negativeActionRes: Int?) : super(imageRes, titleRes, messageRes, positiveActionRes, negativeActionRes) {
    }

    public override fun execute(fragment: MemberErrorFixerFragment) {
        // requireContext throws if the fragment is not attached, so execute must run while it is.
        val context = fragment.requireContext()
        fragment.launchIntent(WebActivityLauncher.Factory.forRegistration(context, WebPage.ENABLE_LOYALTY).createIntent())
    }

    public companion object {
        /**
         * Shared instance with a null negative action, so only a positive action is offered.
         */
        public val ENABLE_ACTION: LoyaltyEnableAction = LoyaltyEnableAction(2131231744, 2131952044, 2131952043, 2131952042, null)
    }
}
