/*
 * Shows a bottom sheet dialog whose theme and window width depend on how wide the device display
 * is compared with a maximum sheet width. `getTheme` picks the theme, and `onCreateDialog` builds
 * the dialog with that theme. The dialog gets an `ExpandedStateCallback` and an on-show background
 * change. `onViewCreated` caps the window width once the content view has been laid out.
 */
package app.bottomsheet2

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt

open class AdaptiveBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Lazy because `resources` needs an attached fragment. The dimension is in pixels and is
     * rounded, for example 599.6 becomes 600.
     */
    val maxWidth by kotlin.lazy {
        resources.getDimension(R.dimen.bottom_sheet_width_max).roundToInt()
    }

    /**
     * Measures the whole physical display from system resources, not this window, so split-screen
     * or a multi-window size does not change the result.
     */
    val isWideScreen get() = Resources.getSystem().displayMetrics.widthPixels > maxWidth

    /**
     * Below API 27 one fixed theme is always used. From API 27 on, the wide or narrow overlay is
     * chosen by `isWideScreen` each time the theme is read.
     */
    final override fun getTheme(): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            return R.style.Theme_App_BottomSheetDialog
        } else {
            val wide = isWideScreen
            return if (wide) {
                R.style.ThemeOverlay_AppWrifnoterest_BottomSheetDialog_Wide
            } else R.style.ThemeOverlay_AppWrifnoterest_BottomSheetDialog
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        BottomSheetDialog(requireContext(), theme)
        // The superclass builds a `BottomSheetDialog` using `getTheme()`, which is why the cast
        // below holds.
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).apply {
            behavior.addBottomSheetCallback(ExpandedStateCallback(this@AdaptiveBottomSheetFragment))

            // The bottom sheet container's background is replaced with a plain colour each time
            // the dialog is shown, unless the behavior is hidden at that moment.
            setOnShowListener {
                when (behavior.state) {
                    BottomSheetBehavior.STATE_HIDDEN -> { /* Do nothing */ }
                    else -> {
                        window?.decorView?.findViewById<ViewGroup>(R.id.design_bottom_sheet)
                            ?.setBackgroundResource(R.color.background)
                    }
                }
            }
        }

        return dialog
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the view is already laid out with no layout pending, its width can be applied at
        // once. Otherwise the change waits for the first layout pass.
        when (view.isLaidOut and view.isLayoutRequested.not()) {
            true -> {
                if (isWideScreen) {
                    // The window becomes `maxWidth` pixels wide and full height. For example, a
                    // 600 px cap on a 1080 px wide display gives a 600 px wide centred sheet.
                    dialog!!.window!!.setLayout(maxWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
            else -> {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the width is applied only once, on the first layout
                        // change, and not again on every later relayout.
                        v.removeOnLayoutChangeListener(this)

                        if (isWideScreen) {
                            dialog!!.window!!.setLayout(maxWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                    }
                })
            }
        }
    }
}
