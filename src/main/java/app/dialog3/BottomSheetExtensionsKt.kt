/*
 * Extensions that make a BottomSheetDialogFragment open fully expanded with no peek height and
 * dismiss itself when the sheet collapses. The full-height variant also stretches the fragment's
 * view to the screen height once the activity window is attached. The sheet behavior is looked up
 * afresh from the dialog's design_bottom_sheet view each time, so the behavior steps are skipped
 * while no dialog exists.
 */
package app.dialog3

import com.eldevex.albertheijn.R

import android.view.View
import androidx.core.view.updateLayoutParams
import app.helpers.ActivityHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun BottomSheetDialogFragment.setupBottomSheet() {
    findBottomSheetBehavior()?.apply {
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // With peek height set to 0 below, a collapsed sheet shows nothing, so reaching
                // the collapsed state is turned into dismiss().
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // No-op
            }
        })
    }

    findBottomSheetBehavior()?.apply {
        peekHeight = 0
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/**
 * Use this method instead of manually setting the layout height.
 * Make sure the view in the bottom sheet doesn't wrap its content.
 */
fun BottomSheetDialogFragment.setupFullHeightBottomSheet() {
    findBottomSheetBehavior()?.apply {
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // No-op
            }
        })
    }

    findBottomSheetBehavior()?.apply {
        peekHeight = 0
        state = BottomSheetBehavior.STATE_EXPANDED
    }

    requireView().apply {
        // The screen height comes from the activity, so resizing waits for the decor view to be
        // attached. It runs at once if the view is already attached; otherwise a one-shot listener
        // does it on attach.
        requireActivity().window.decorView.let {
            if (it.isAttachedToWindow) setBackgroundLayout(this)
            else {
                it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Removed before resizing so that later re-attachments do not resize
                        // again.
                        it.removeOnAttachStateChangeListener(this)
                        setBackgroundLayout(this@apply)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                })
            }
        }
    }
}

/**
 * Null when there is no dialog or no design_bottom_sheet view. BottomSheetBehavior.from throws if
 * that view's layout params carry no BottomSheetBehavior.
 */
internal fun BottomSheetDialogFragment.findBottomSheetBehavior() = dialog
    ?.findViewById<View>(R.id.design_bottom_sheet)
    ?.let { BottomSheetBehavior.from(it) }

private fun BottomSheetDialogFragment.setBackgroundLayout(contentsView: View) {
    with(contentsView) {
        updateLayoutParams {
            // The height is left as it was when getScreenHeight returns null; otherwise the
            // fraction is dropped, so 2340.7 becomes 2340.
            ActivityHelper.getScreenHeight(requireActivity())
                ?.let { height = it.toInt() }
        }
        requestLayout()
    }
}
