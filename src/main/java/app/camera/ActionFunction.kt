/*
 * Picks one of three actions by kind and casts both the activity and the argument to the types
 * that branch needs. Kind 0 finishes the scanner and kind 1 sets the checkout screen to full
 * brightness. Every other kind adds the onboarding fragment to the back stack, then watches the
 * back stack.
 */
package app.camera

import android.view.View
import base.ActivityBase
import nl.ah.appie.profile.seldenex.SeldeNexOnboardingActivity
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import onboarding.BackStackListener
import app.profile.flutter.ProfileDestination
import app.profile.flutter.ProfileFragment

// Shared callback: closes the scanner, restores screen brightness or opens the bonus card onboarding, depending on kind.
class ActionFunction (private val target: ActivityBase, private val kind: Int) : ((Any?) -> Unit) {
    override fun invoke(p1 : Any?) : Unit {
        // The kind decides both casts, so a wrong activity or argument type for the chosen branch
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val view = p1 as View
                (target as BaseScannerActivity).finish()
            }

            1 -> {
                val unit = p1 as Unit
                (target as BelbetorCheckoutActivity).brightnessHelper.setFullBrightness()
            }

            else -> {
                val flag = p1 as Boolean
                val activity = target as SeldeNexOnboardingActivity
                // The tag check stops repeated calls from stacking a second onboarding fragment;
                // the same tag names both the fragment and its back stack entry.
                if (
                    activity.supportFragmentManager.findFragmentByTag("SeldeNexScanOnboardingTag") == null
                ) {
                    val fragment =
                        ProfileFragment.newInstance(
                            ProfileDestination.SeldeNexOnboardingDestination(flag as Boolean)
                        )
                    val supportFragmentManager = activity.supportFragmentManager
                    supportFragmentManager.beginTransaction().apply {
                        addToBackStack("SeldeNexScanOnboardingTag")
                        add(2131362501, fragment, "SeldeNexScanOnboardingTag")
                        commit()
                    }
                }
                // This listener is registered on every call of this branch, even when no fragment
                // was added.
                val supportFragmentManager = activity.supportFragmentManager
                val listener = BackStackListener(activity)
                supportFragmentManager.addOnBackStackChangedListener(listener)
            }
        }
    }
}
