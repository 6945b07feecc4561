/*
 * Builds the fragment that fixes a checkout error of a given check type, calling back when it is
 * resolved or cancelled.
 */
package app.common.core.checkout.errors

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.core.account.checks.errors.ErrorCheckType

interface CheckoutFragmentFactory {

    fun createErrorFixerFragment(
        activity: FragmentActivity,
        resolvedAction: () -> Unit,
        cancelAction: () -> Unit,
        errorCheckType: ErrorCheckType,
    ): Fragment
}
