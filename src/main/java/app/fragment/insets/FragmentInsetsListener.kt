package app.fragment.insets

import androidx.fragment.app.Fragment

interface FragmentInsetsListener {
    /**
     * Called with each child fragment added under a listening parent.
     */
    fun onChildFragmentAdded(fragment: Fragment)
}

/** Shows [fragment] as the listening parent's next child. */
fun FragmentInsetsListener.attachFragment(fragment: Fragment) = onChildFragmentAdded(fragment)
