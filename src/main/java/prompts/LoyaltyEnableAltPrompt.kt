/*
 * Defines a member error state whose single button opens the web page for enabling loyalty.
 */
package prompts

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberErrorFixerUiState
import app.web.WebPage
import web.WebActivityLauncher

sealed class LoyaltyEnableAltPrompt(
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
     * Title, message and icon are passed as raw resource ids, while only the button uses a named
     * string. A null secondary id means no second button.
     */
    data object LOYALTY_ENABLE_ALT : LoyaltyEnableAltPrompt(
        titleResId = 2131952525,
        messageResId = 2131952524,
        primaryButtonResId = R.string.prompt_loyalty_enable_secondary_btn_alt,
        secondaryButtonResId = null,
        iconResId = 2131231127
    )


    /**
     * The only override here is execute, which builds the ENABLE_LOYALTY intent with the
     * registration factory and launches it from the attached fragment.
     */
    override fun execute(memberErrorFixerFragment: MemberErrorFixerFragment) {
        memberErrorFixerFragment.apply {
            val intent = WebActivityLauncher.Factory.forRegistration(
                requireContext(),
                WebPage.ENABLE_LOYALTY
            )
                .createIntent()
            launchIntent(intent)
        }
    }
}
