/*
 * Error state for members who have no loyalty membership. It passes the rewards image and the
 * loyalty-membership strings positionally, with null last, and its action opens the loyalty
 * enablement web page.
 */
package app.loyalty.actions

import com.eldevex.albertheijn.R

import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberErrorFixerUiState
import web.WebActivityLauncher
import app.web.WebPage

object EnableLoyaltyAction : MemberErrorFixerUiState.ErrorState(
    R.drawable.img_infoscreen_rewards_seldenex,
    R.string.error_loyalty_membership_cta,
    R.string.error_loyalty_membership_title,
    R.string.error_loyalty_membership_description,
    null
) {

    override fun execute(fragment: MemberErrorFixerFragment) {
        val context = fragment.requireContext()
        // Builds a registration-mode web intent for the ENABLE_LOYALTY page and lets the fragment
        // start it.
        val intent = WebActivityLauncher.Factory.forRegistration(context, WebPage.ENABLE_LOYALTY).createIntent()
        fragment.launchIntent(intent)
    }
}
