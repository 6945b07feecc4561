/*
 * Returns the fragment under a fixed tag, re-adding it to the container when it is detached, or
 * builds one with the supplied factory and adds it under that tag.
 */
package fragment.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object MemberErrorFixer {

    fun FragmentManager.findOrAddFragment(
        @IdRes viewContainer: Int,
        fragmentCreator: () -> Fragment,
    ): Fragment = findFragmentByTag(TAG_DEFAULT).run {
        // The reused instance is added again without a tag when it is not currently added.
        if (this != null) {
            if (!isAdded) {
                beginTransaction()
                    .add(viewContainer, this, null)
                    .commit()
            }
            this
        } else {
            fragmentCreator().apply {
                // The commit is asynchronous, so the new fragment may not be attached yet when it
                // is returned.
                beginTransaction()
                    .add(viewContainer, this, TAG_DEFAULT)
                    .commit()
            }
        }
    }

    private const val TAG_DEFAULT = "MemberErrorFixerFragment"
}
