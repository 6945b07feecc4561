/*
 * Wraps one fixed fragment as a function that always returns it.
 */
package feedback.webview

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
