/*
 * Decides, whenever a fragment view is created under the registered manager, whether
 * WindowInsetsController should apply insets to it. It first sets the parent view's consumed flag
 * unless the fragment is inside a bottom sheet. It then combines child, dialog, parent and
 * expansion flags, and calls applyInsets when they allow.
 */
package app.fragment.insets

import android.os.Bundle
import android.view.View
import androidx.core.view.marginTop
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import datetime.FragmentDateTimeCallback

class FragmentInsetsCallbacks(
    val insets: WindowInsetsController,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        view: View,
        savedInstanceState: Bundle?,
    ) {
        if (!insets.isInBottomSheet(fragment)) {
            insets.parentView setInsetsConsumed insets.hasInsetsOffset
        }

        // Children that are FragmentDateTimeCallback are dropped, so a fragment holding only such
        // children counts as childless.
        val childFragments = fragment.childFragmentManager.fragments.filter { it !is FragmentDateTimeCallback }
        val hasChildFragmentsToHandle = childFragments.isEmpty()
        val isBottomSheetDialog = fragment is BottomSheetDialogFragment
        val isDialog = fragment is DialogFragment
        val isParentBottomSheetDialog = fragment.parentFragment is BottomSheetDialogFragment

        // A single remaining child that is a dialog still gets the insets applied
        val hasChildDialogFragment = childFragments.size == 1 && childFragments.last() is DialogFragment
        // The parent's view already carries the top inset as its margin
        val hasMatchingMargin = insets.insets?.run { fragment.parentFragment?.view?.marginTop == top } == true

        // A fragment or parent that is not an InsetsFragment counts as fully expanded.
        val parentFullyExpanded = ((fragment.parentFragment as? InsetsFragment)?.isFullyExpanded() ?: true)
        val fullyExpanded = ((fragment as? InsetsFragment)?.isFullyExpanded() ?: true)

        val shouldHandleInsets =
            (hasChildFragmentsToHandle || !fullyExpanded) && !isBottomSheetDialog && !isDialog &&
                !isParentBottomSheetDialog && !hasMatchingMargin && parentFullyExpanded
        val hasSpecialCase = hasChildDialogFragment

        // Example: a fragment whose one remaining child is a DialogFragment gets insets even if it
        // is itself a dialog.
        val shouldApplyInsets = shouldHandleInsets || hasSpecialCase

        if (shouldApplyInsets) {
            insets.applyInsets(fragment, view)
        }
    }
}
