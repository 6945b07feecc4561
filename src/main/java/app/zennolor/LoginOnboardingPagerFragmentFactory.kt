/*
 * Builds the login onboarding pager as a function reference. Its invoke reads the receiver as a
 * LegacyQuateVelOnboardingActivity, wraps the activity's toolbarConfig as the only page, and
 * returns a new OnboardingPagerFragment that carries the config in its arguments.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.zennolor

import android.os.Bundle
import com.eldevex.albertheijn.R
import nl.ah.appie.quatevel.onboarding.LegacyQuateVelOnboardingActivity
import presentation.LoginOnboardingPage
import onboarding.OnboardingPagerConfig
import onboarding.OnboardingPagerFragment
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Creates an [OnboardingPagerFragment] with the login page of the activity.
 */
class LoginOnboardingPagerFragmentFactory(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<OnboardingPagerFragment> {

    override fun invoke(): OnboardingPagerFragment {
        // The receiver must be a LegacyQuateVelOnboardingActivity, and any other value, including
        // null, throws on this cast.
        val activity = receiver as LegacyQuateVelOnboardingActivity
        val pages = arrayListOf<LoginOnboardingPage>(activity.toolbarConfig)
        // Unlike the regular onboarding pager, this one sets its own button texts.
        val config = OnboardingPagerConfig(
            ArrayList(pages),
            toolbarCancelActionEnabled = false,
            buttonPrimaryTextRes = R.string.member_login_section_title,
            buttonSecondaryTextRes = R.string.member_login_section_description,
            secondaryButtonShouldShowBorder = true,
        )
        val fragment = OnboardingPagerFragment()
        val bundle = Bundle()
        // Both pager factories store the config under this same key, and each call yields a new
        // fragment with nothing cached.
        bundle.putParcelable("arg_pager_config", config)
        fragment.arguments = bundle
        return fragment
    }
}
