/*
 * Creates the member error fixer fragment in the given activity, passing the check type through
 * and mapping the fixer's four validation callbacks onto the caller's two actions.
 */
package app.common.core.di.checkout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.core.account.checks.errors.ErrorCheckType
import app.common.core.checkout.errors.CheckoutFragmentFactory
import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberErrorFixerUiState
import app.hilt5.ValidationCallbacks

class DefaultCheckoutFragmentFactory : CheckoutFragmentFactory {

    override fun createErrorFixerFragment(
        activity: FragmentActivity,
        resolvedAction: () -> Unit,
        cancelAction: () -> Unit,
        errorCheckType: ErrorCheckType,
    ): Fragment = MemberErrorFixerFragment.create(
        activity.supportFragmentManager,
        activity,
        object : ValidationCallbacks {
            override fun onResolved() = resolvedAction()

            // Retry, an unresolved error and cancellation all run cancelAction, while only
            // onResolved runs resolvedAction, so the caller cannot tell the three apart.
            override fun onRetry() = cancelAction()

            override fun onUnresolvedError(error: MemberErrorFixerUiState.MemberErrorChecker) = cancelAction()

            override fun onCancel() = cancelAction()
        },
        errorCheckType,
        null,
    )
}
