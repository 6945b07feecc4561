/*
 * Runs one of several unrelated actions, chosen by the integer kind, against an untyped target, so
 * one class can serve as a no-argument callback in many places. Each branch casts the target to
 * the type it needs, so a mismatched kind and target only fails with ClassCastException when
 * invoked. Kinds 0 and 1 return Unit, kind 2 returns a group, and any other kind shows the member
 * error screen.
 */
package myorders.overview

import app.experiment.variation.Permission
import app.helpers.FragmentExtensions
import app.loyalty.actions.MembershipActionResolver
import app.loyalty.stamps.OnboardErrorRedirect
import app.membererror.MemberErrorFragment
import onboarding2.PurchaseOnboardingListener
import nl.ah.appie.evlenia.presentation.onboarding.DorviRelOnboardingActivity
import ui.event.CartEvent

// Shared callback: [kind] selects which action runs against [target].
class DeferredAction(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                FragmentExtensions.navigateBack(target as OrderHubFragment)
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as (Any?) -> Any?
                listener(CartEvent.ChooseProductEvent)
                Unit
            }
            // Returns the first group marked as control group; throws when the permission has
            // none.
            2 -> (target as Permission).groups.firstOrNull { it.isControlGroup }
                ?: throw IllegalStateException("No control group defined for campaign!")
            else -> {
                val dorviRelOnboardingActivity = target as DorviRelOnboardingActivity
                val purchaseOnboardingListener = PurchaseOnboardingListener(dorviRelOnboardingActivity)
                val membershipActionResolver = MembershipActionResolver()
                val onboardErrorRedirect = OnboardErrorRedirect()
                MemberErrorFragment.show(
                    dorviRelOnboardingActivity.supportFragmentManager,
                    dorviRelOnboardingActivity,
                    purchaseOnboardingListener,
                    membershipActionResolver,
                    onboardErrorRedirect
                )
            }
        }
    }
}
