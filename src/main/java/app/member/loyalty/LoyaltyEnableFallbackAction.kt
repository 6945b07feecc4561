/*
 * Error state that MembershipLoyaltyResolver returns when a member has a bonus card but no LOYALTY
 * membership. Executing it opens the same ENABLE_LOYALTY page, but the state carries its own
 * title, message and action resources.
 */
package app.member.loyalty

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberErrorFixerUiState
import web.WebActivityLauncher
import app.web.WebPage

public class LoyaltyEnableFallbackAction : MemberErrorFixerUiState.ErrorState {
    public constructor(@DrawableRes imageRes: Int, @StringRes titleRes: Int, @StringRes messageRes: Int, @StringRes positiveActionRes: Int, @StringRes negativeActionRes: Int?) : super(imageRes, titleRes, messageRes, positiveActionRes, negativeActionRes) {
    }

    public override fun execute(fragment: MemberErrorFixerFragment) {
        val context = fragment.requireContext()
        fragment.launchIntent(WebActivityLauncher.Factory.forRegistration(context, WebPage.ENABLE_LOYALTY).createIntent())
    }

    public companion object {
        /**
         * Shared instance with a null negative action, so only a positive action is offered.
         */
        public val FALLBACK_ENABLE_ACTION: LoyaltyEnableFallbackAction = LoyaltyEnableFallbackAction(2131231744, 2131952047, 2131952046, 2131952045, null)
    }
}
