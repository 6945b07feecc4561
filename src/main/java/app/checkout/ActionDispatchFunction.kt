/*
 * Runs one of several unrelated actions on the argument, chosen by the kind fixed at construction,
 * with target as the value each action works on. Each branch casts target, and p1 where it uses
 * it, to the type that branch needs, so a mismatched value throws ClassCastException. Any kind
 * other than 0 to 4 passes p1 as a ProductFilter to a BaseProductFilterViewModel. Every branch
 * returns Unit, so callers use it only for its side effects.
 */
package app.checkout

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.lifecycleScope
import app.auth.AuthFlow
import app.auth.AuthIntentBuilder
import app.ui.theme3.Dimens
import app.confirmation.ConfirmationFragment
import app.confirmation.event.ConfirmedEvent
import app.debitcard.enroll.EnrollmentErrorFixerCallback
import app.debitcard.enroll.EnrollmentEvent
import app.debitcard.enroll.EnrollmentFragment
import app.filterable.BaseProductFilterViewModel
import app.filterable.ProductFilter
import app.hilt5.MemberErrorFixerFragment
import app.navigation6.ScreenDestination
import kotlinx.coroutines.launch
import nl.ah.appie.debitcardtokenization.presentation.enroll.EnrollmentCallbacks

class ActionDispatchFunction(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 works on p1 as the scope; target is read only in the third link, which
                // uses Dimens.smallPadding where the other two use Dimens.padding.
                val scope = p1 as M1.l_2
                scope.e(M1.L_2(M1.H_2.a))
                scope.d(M1.L_2(M1.K_2.a))
                // Links the scope's anchors to the parent and to the captured reference.
                val parent = scope.c
                M1.h0_2.a_2.a(scope.d, parent.b, Dimens.padding, 4)
                M1.h0_2.a_2.a(scope.f, parent.d, Dimens.padding, 4)
                M1.O_2.a_2.a(scope.e, (target as M1.m_2).e, Dimens.smallPadding, 4)
                val tasks = scope.b
                tasks.add(M1.d_2(M1.h_2(1.0f), scope))
                tasks.add(M1.d_2(M1.i_2(1.0f), scope))
                Unit
            }
            1 -> {
                (target as Function0<*>).invoke()
                Unit
            }
            2 -> {
                val viewModel = (target as ConfirmationFragment).viewModel
                // The confirmation event is posted before navigating to ScreenDestination.Home.
                viewModel.events.channel.post(ConfirmedEvent())
                viewModel.router.navigate(ScreenDestination.Home)
                Unit
            }
            3 -> {
                // toInt truncates toward zero, so an input of 0.7f gives 0 and leaves the state
                // untouched, while -1.9f gives -1.
                val delta = (p1 as Float).toInt()
                if (delta != 0) {
                    val state = target as MutableIntState
                    // Adds the delta to the state, or restarts from it when the direction changes.
                    if (Integer.signum(delta) != Integer.signum(state.intValue)) {
                        // With state 5 and delta -2 the signs differ and the state becomes -2;
                        // with state 0 and delta 3, signum(0) is 0, so the state becomes 3.
                        state.intValue = delta
                    } else {
                        // With state 5 and delta 3 the signs match and the state becomes 8.
                        state.intValue = state.intValue + delta
                    }
                }
                Unit
            }
            4 -> {
                // Kind 4 handles an enrollment event for the EnrollmentFragment held in target;
                // five event cases are handled.
                val event = p1 as EnrollmentEvent
                val fragment = target as EnrollmentFragment
                when (event) {
                    is EnrollmentEvent.OpenUrl -> {
                        val url = event.url
                        // A null URL skips the VIEW intent, but the task is still closed below.
                        if (url != null) {
                            fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        }
                        // finishAffinity runs whether or not a URL was opened, closing this
                        // activity and the ones below it in the task that share its affinity.
                        fragment.requireActivity().finishAffinity()
                    }
                    is EnrollmentEvent.MemberErrorChanged -> {
                        val error = event.error
                        // A null error means the error was cleared: if a fixer is shown, its
                        // container is hidden and the fixer removed; if none is shown, nothing
                        // changes.
                        if (error == null) {
                            val errorFixer = fragment.memberErrorFixerFragment
                            if (errorFixer != null) {
                                fragment.binding.fragmentLayout.visibility = View.GONE
                                val transaction = fragment.childFragmentManager.beginTransaction()
                                // Removing and adding use the same enter and exit animations, with
                                // no pop animations.
                                transaction.setCustomAnimations(2130772005, 2130772006, 0, 0)
                                transaction.remove(errorFixer)
                                transaction.commit()
                            }
                        } else {
                            val transaction = fragment.childFragmentManager.beginTransaction()
                            transaction.setCustomAnimations(2130772005, 2130772006, 0, 0)
                            // A new fixer is added on each non-null error, replacing any
                            // previous one.
                            fragment.memberErrorFixerFragment?.let { transaction.remove(it) }
                            val errorFixer = MemberErrorFixerFragment.newInstance(
                                fragment,
                                EnrollmentErrorFixerCallback(fragment),
                                error
                            )
                            fragment.binding.fragmentLayout.visibility = View.VISIBLE
                            transaction.add(fragment.binding.fragmentLayout.id, errorFixer, "MemberErrorFixerFragment")
                            // The new fixer is stored so that a later event can remove it.
                            fragment.memberErrorFixerFragment = errorFixer
                            transaction.commit()
                        }
                    }
                    EnrollmentEvent.Login -> {
                        val context = fragment.requireContext()
                        val intent = AuthIntentBuilder.create(context, AuthFlow.LOGIN).build()
                        // The login intent goes through the fragment's loginLauncher with no
                        // options, so its result arrives at that launcher's callback.
                        fragment.loginLauncher.launch(intent, null)
                    }
                    // The host activity must implement EnrollmentCallbacks, or this cast throws.
                    EnrollmentEvent.Finished -> {
                        (fragment.requireActivity() as EnrollmentCallbacks).onEnrollmentFinished()
                    }
                    EnrollmentEvent.Retry -> {
                        // The reload runs in the fragment's lifecycleScope, so it is cancelled if
                        // the fragment is destroyed.
                        fragment.lifecycleScope.launch { fragment.reloadEnrollment() }
                    }
                }
                Unit
            }
            else -> {
                (target as BaseProductFilterViewModel).onFilterSelected(p1 as ProductFilter)
                Unit
            }
        }
    }
}
