/*
 * Acts as a single Function1 whose behaviour depends on type: 0 reacts to onboarding view model
 * events, 1 compares the value with target, and any other type sets target as a Compose content
 * description. For type 0, the event's step ordinal picks a fragment tag and a factory for the
 * activity's showFragment. For ordinal 3, it instead finishes the activity with a result.
 */
package app.zennolor

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.fragment.app.Fragment
import nl.ah.appie.quatevel.onboarding.QuateVelOnboardingViewModel
import nl.ah.appie.quatevel.onboarding.LegacyQuateVelOnboardingActivity

class OnboardingEventHandler(
    val target: Any,
    val type: Int,
) : Function1<Any, Any> {

    override fun invoke(value: Any): Any {
        when (type) {
            0 -> {
                // Shows the screen that belongs to the step of the received event.
                val event = value as QuateVelOnboardingViewModel.Event
                val activity = target as LegacyQuateVelOnboardingActivity
                // Steps are matched by their declaration order.
                when (event.step.ordinal) {
                    2 -> activity.showFragment(
                        "fragment_onboarding_tag",
                        OnboardingPagerFragmentFactory(
                            0, 0, LegacyQuateVelOnboardingActivity::class.java, activity,
                            "createOnboardingFragment",
                            "createOnboardingFragment()Lnl/ah/appie/onboarding/presentation/OnboardingPagerFragment;",
                        ),
                    )
                    1 -> activity.showFragment(
                        "fragment_login_tag",
                        LoginOnboardingPagerFragmentFactory(
                            0, 0, LegacyQuateVelOnboardingActivity::class.java, activity,
                            "createLoginOnboardingFragment",
                            "createLoginOnboardingFragment()Lnl/ah/appie/onboarding/presentation/OnboardingPagerFragment;",
                        ),
                    )
                    4 -> activity.showFragment("fragment_register_card_tag", @Suppress("UNCHECKED_CAST") (FragmentFactorySupplier(0) as () -> Fragment))
                    0 -> activity.showFragment("fragment_enable_offers_tag", @Suppress("UNCHECKED_CAST") (ViewModelFactorySupplier() as () -> Fragment))
                    3 -> {
                        // Copies the start date extra from the launching intent into the result
                        // unchanged, or as null when it was absent.
                        val intent = Intent()
                        intent.putExtra(
                            "quateVelStartDate",
                            activity.intent.getSerializableExtra("quateVelStartDate"),
                        )
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                    else -> {}
                }
                // Type 0 always returns false, whatever the step.
                return false
            }
            1 -> return value == target
            else -> {
                val scope = value as SemanticsPropertyReceiver
                // Here target must be a String, otherwise the cast throws.
                scope.contentDescription = target as String
                return Unit
            }
        }
    }
}
