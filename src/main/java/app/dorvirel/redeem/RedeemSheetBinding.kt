/*
 * Builds a FragmentViewBindingDelegate for this fragment whose factory calls inflate with the
 * fragment's layoutInflater.
 */
package app.dorvirel.redeem

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.helpers.FragmentViewBindingDelegate

internal fun <T : Any> Fragment.viewBinding(inflate: (LayoutInflater) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this) { inflate(layoutInflater) }
