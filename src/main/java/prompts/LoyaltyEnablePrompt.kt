/*
 * Defines a member error state whose single button opens the web page for enabling loyalty,
 * through the fragment's launchIntent.
 */
package prompts

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberErrorFixerUiState
import app.web.WebPage
import web.WebActivityLauncher

sealed class LoyaltyEnablePrompt(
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
     * Title and message are named strings, but the icon is a raw drawable id. A null secondary id
     * leaves only one button.
     */
    data object LOYALTY_ENABLE : LoyaltyEnablePrompt(
        titleResId = R.string.error_fix_loyalty_enable_title,
        messageResId = R.string.error_fix_loyalty_enable_message,
        primaryButtonResId = R.string.prompt_loyalty_enable_secondary_btn,
        secondaryButtonResId = null,
        iconResId = 2131231128
    )


    /**
     * The only override here is execute, which builds the ENABLE_LOYALTY intent with the
     * registration factory; requireContext needs the fragment to be attached.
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
