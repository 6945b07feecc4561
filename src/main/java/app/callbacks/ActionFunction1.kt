/*
 * Wraps a target and an integer selector in a one-argument function so that several callbacks can
 * share one class. Each branch first casts the argument to the type it expects, which fails fast
 * with ClassCastException on a mismatch, and then acts on the cast target. Every branch returns
 * Unit. The branches submit a booster change, map a login result onto a web screen's state,
 * confirm an order cancellation, forward to a plain function, and route enrollment actions to the
 * host activity.
 */
package app.callbacks

import android.content.res.Resources
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.dialog.setTitleRes
import app.enrollment.EnrollmentAction
import app.enrollment.EnrollmentFragment
import app.models.DctEnrollmentResult
import debitcard.enrollment.base.EnrollmentCallbacks
import kotlinx.coroutines.launch
import login.LoginResult
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment
import orders.CancelOrderClickListener
import orders.DismissClickListener
import orders.OrderFragment
import web.WebLoginState

/** Runs one of several callbacks, selected by [kind], against [target] with the given argument. */
class ActionFunction1(@JvmField val target: Any, @JvmField val kind: Int) : Function1<Any?, Any> {
    override fun invoke(argument: Any?): Any {
        return when (kind) {
            0 -> {
                // The cast value is unused; the cast only enforces that the argument is a View.
                argument as View
                val viewModel = (target as ChangeStampsBoosterFragment).viewModel()
                val isLoading = viewModel.isLoading
                // The loading flag is posted true, and false once submit finishes inside the
                // launched coroutine.
                isLoading.post(true)
                // The finally block clears the loading flag even if submit throws or the coroutine
                // is cancelled, so the flag cannot stay true after a failure.
                viewModel.viewModelScope.launch {
                    try {
                        viewModel.submit()
                    } finally {
                        isLoading.post(false)
                    }
                }
                Unit
            }
            1 -> {
                val result = argument as LoginResult?
                val fragment = target as LegacyWebFragment
                val loginSuccessful = WebLoginState.LoginSuccessful
                // Once the fragment has reached LoginSuccessful, it ignores any later result, so a
                // late failure or null cannot undo a successful login.
                if (fragment.loginState != loginSuccessful) {
                    if (result == LoginResult.Success) {
                        fragment.changeLoginState(loginSuccessful)
                        fragment.updateView()
                    } else if (result == LoginResult.Failure) {
                        fragment.changeLoginState(WebLoginState.LoginFailed)
                        fragment.updateView()
                    } else {
                        // Any other result, including null, sends the screen back to loading the
                        // page from its URL.
                        fragment.changeLoginState(WebLoginState.LoadingPageFromURL)
                        fragment.updateView()
                    }
                }
                Unit
            }
            2 -> {
                argument as Unit
                val fragment = target as OrderFragment
                // setCancelable(false) stops back presses and outside taps from dismissing the
                // dialog, so the user must pick either the cancel-order button or the dismiss
                // button.
                val builder = AlertDialog.Builder(fragment.requireContext())
                builder.setTitleRes(2131953343)
                builder.setMessage(2131953342)
                builder.setPositiveButton(fragment.getString(2131953341), CancelOrderClickListener(fragment))
                builder.setNegativeButton(fragment.getString(2131952481), DismissClickListener())
                builder.setCancelable(false)
                builder.create().show()
                Unit
            }
            // The Resources argument is only type-checked; the target runs as a no-argument
            // function and its result is discarded.
            3 -> {
                argument as Resources
                (target as Function0<*>).invoke()
                Unit
            }
            else -> {
                val actionEvent = argument as EnrollmentAction
                val fragment: Fragment = target as EnrollmentFragment
                // Both actions reach the host activity only if it implements EnrollmentCallbacks;
                // otherwise the safe cast yields null and nothing happens.
                when (actionEvent) {
                    EnrollmentAction.CloseEnrollment -> {
                        (fragment.activity as? EnrollmentCallbacks)?.onEnrollmentCancelled()
                    }
                    // Redirecting to checkout is reported as a DCT_ENROLL_CANCEL result rather
                    // than through onEnrollmentCancelled.
                    EnrollmentAction.RedirectToCheckout -> {
                        (fragment.activity as? EnrollmentCallbacks)
                            ?.onEnrollmentResult(DctEnrollmentResult.DCT_ENROLL_CANCEL)
                    }
                }
                Unit
            }
        }
    }
}
