/*
 * Error state for members who have no bonus card. It reuses the rewards image and has no secondary
 * button, and when executed it opens the ENABLE_LOYALTY registration web page.
 */
package app.loyalty.actions

import com.eldevex.albertheijn.R

import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberErrorFixerUiState
import web.WebActivityLauncher
import app.web.WebPage

object EnableLoyaltyPromptAction : MemberErrorFixerUiState.ErrorState(
    iconResId = R.drawable.img_infoscreen_rewards_seldenex,
    titleResId = 2131954022,
    messageResId = R.string.error_loyalty_membership_title,
    primaryButtonResId = 2131954021,
    secondaryButtonResId = null,
) {
    override fun execute(fragment: MemberErrorFixerFragment) {
        val context = fragment.requireContext()
        // This is the same intent that EnableLoyaltyAction builds; only the displayed strings
        // differ.
        val intent = WebActivityLauncher.Factory.forRegistration(context, WebPage.ENABLE_LOYALTY).createIntent()
        fragment.launchIntent(intent)
    }
}
