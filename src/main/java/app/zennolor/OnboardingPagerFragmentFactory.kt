@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.zennolor

import android.os.Bundle
import nl.ah.appie.quatevel.onboarding.LegacyQuateVelOnboardingActivity
import onboarding.OnboardingPagerConfig
import onboarding.OnboardingPagerFragment
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Creates an [OnboardingPagerFragment] with the onboarding pages of the activity.
 */
class OnboardingPagerFragmentFactory(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<OnboardingPagerFragment> {

    /**
     * The pager reads its settings from the "arg_pager_config" argument, so this key must match
     * what the fragment reads back.
     */
    override fun invoke(): OnboardingPagerFragment {
        val activity = receiver as LegacyQuateVelOnboardingActivity
        // Uses the activity's lazily built pages, with no toolbar cancel action; the buttons keep
        // their default texts.
        val config = OnboardingPagerConfig(activity.lazyState.value, toolbarCancelActionEnabled = false)
        val fragment = OnboardingPagerFragment()
        val bundle = Bundle()
        bundle.putParcelable("arg_pager_config", config)
        fragment.arguments = bundle
        return fragment
    }
}
