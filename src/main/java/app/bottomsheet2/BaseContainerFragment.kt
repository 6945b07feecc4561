/*
 * Hosts one content fragment, supplied by the subclass, inside a fixed container layout of a
 * themed bottom sheet.
 */
package app.bottomsheet2

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

abstract class BaseContainerFragment : ThemedBottomSheetFragment() {

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.view_fragment_base_container, container, false)

    abstract fun getContentFragment(): Fragment

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child manager restores the tagged fragment itself, so this tag
        // check keeps a second copy from being added.
        if (childFragmentManager.findFragmentByTag("fragment_tag") == null) {
            childFragmentManager.commit {
                add(R.id.fragment_container, getContentFragment(), "fragment_tag")
            }
        }
    }
}
