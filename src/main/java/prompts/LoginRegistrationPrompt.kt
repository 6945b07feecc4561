/*
 * Defines a member error state that sends the user to web pages through intents launched from the
 * error-fixer fragment. The execute action opens the login page, while onShown opens the delivery
 * registration page.
 */
package prompts

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberErrorFixerUiState
import web.WebActivityLauncher
import app.web.WebPage

sealed class LoginRegistrationPrompt(
    @DrawableRes iconResId: Int,
    @StringRes titleResId: Int,
    @StringRes messageResId: Int,
    @StringRes primaryButtonResId: Int,
    @StringRes secondaryButtonResId: Int?,
) : MemberErrorFixerUiState.ErrorState(
    iconResId,
    titleResId,
    messageResId,
    primaryButtonResId,
    secondaryButtonResId,
) {
    /**
     * The single LOGIN state takes registration-prompt texts for its buttons, with the
     * secondary-button text as primary and the primary-button text as secondary.
     */
    data object LOGIN : LoginRegistrationPrompt(
        titleResId = R.string.error_fix_login_title,
        messageResId = R.string.error_fix_login_message,
        primaryButtonResId = R.string.prompt_registration_secondary_btn,
        secondaryButtonResId = R.string.prompt_registration_primary_btn,
        iconResId = R.drawable.ic_person_4_dp_padding_circle_primary600
    )

    /**
     * requireContext needs the fragment to be attached to a context, so this should run only while
     * the fragment is shown.
     */
    override fun execute(memberErrorFixerFragment: MemberErrorFixerFragment) {
        memberErrorFixerFragment.apply {
            // Uses the registration factory with the LOGIN page, and the fragment's launchIntent
            // starts it.
            val intent =
                WebActivityLauncher.Factory.forRegistration(requireContext(), WebPage.LOGIN)
                    .createIntent()
            launchIntent(intent)
        }
    }

    /**
     * Runs when the prompt appears, so the delivery registration page opens without any tap.
     */
    override fun onShown(memberErrorFixerFragment: MemberErrorFixerFragment) {
        memberErrorFixerFragment.apply {
            // Uses the same factory as execute, but with REGISTRATION_DELIVERY as the page.
            val intent = WebActivityLauncher.Factory.forRegistration(
                requireContext(),
                WebPage.REGISTRATION_DELIVERY
            )
                .createIntent()
            launchIntent(intent)
        }
    }
}
