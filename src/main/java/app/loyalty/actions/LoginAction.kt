/*
 * Error state for anonymous members, with a login CTA and a secondary agreement button. As soon as
 * it is shown it launches an intent through the fragment's settings launcher, and when executed it
 * opens the login web page set up for loyalty registration.
 */
package app.loyalty.actions

import com.eldevex.albertheijn.R

import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberErrorFixerUiState
import app.web.WebPage
import web.WebActivityLauncher

object LoginAction : MemberErrorFixerUiState.ErrorState(
    iconResId = R.drawable.img_infoscreen_rewards_login,
    titleResId = R.string.error_empty_loyalty_title,
    messageResId = R.string.error_empty_loyalty_description,
    primaryButtonResId = R.string.error_empty_loyalty_cta,
    secondaryButtonResId = R.string.payment_registration_appBar_title_agreement,
) {

    /**
     * Runs when the state is displayed, before any button press: it gets an intent with the flag
     * set to false and starts it through settingsLauncher with no options.
     */
    override fun onShown(fragment: MemberErrorFixerFragment) {
        val intent = fragment.activityIntentFactory.getIntentWithFlag(false)
        fragment.settingsLauncher.launch(intent, null)
    }

    override fun execute(fragment: MemberErrorFixerFragment) {
        val context = fragment.requireContext()
        // apply sets the flow type on the factory before createIntent runs, so the resulting
        // intent carries the REGISTRATION_LOYALTY flow.
        val launcher = WebActivityLauncher.Factory.forRegistration(context, WebPage.LOGIN).apply {
            setRegistrationWebFlowType(WebPage.REGISTRATION_LOYALTY)
        }
        fragment.launchIntent(launcher.createIntent())
    }
}
