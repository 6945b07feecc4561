/*
 * Holds the latest system-bar and cutout insets of a window and pushes them into fragments.
 * Construction disables decor fitting, registers FragmentInsetsCallbacks recursively and installs
 * a listener that only stores incoming insets. applyInsets reads that value and defers through
 * PendingInsetsListener until one exists, while isInBottomSheet lets the callbacks spot
 * bottom-sheet content.
 */
package app.fragment.insets

import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WindowInsetsController(
    fragmentManager: FragmentManager,
    window: Window,
    val onInsetsChanged: ((Int) -> Unit)? = null,
    val parentView: View,
) {

    val hasInsetsOffset: Boolean = true

    var insets: Insets? = null

    init {
        WindowCompat.setDecorFitsSystemWindows(window, false)

        parentView setInsetsConsumed true
        fragmentManager.registerFragmentLifecycleCallbacks(FragmentInsetsCallbacks(this), true)

        // Only records the combined insets for applyInsets; windowInsets is returned unmodified.
        ViewCompat.setOnApplyWindowInsetsListener(parentView) { _, windowInsets ->
            insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
            )
            windowInsets
        }
    }

    fun applyInsets(fragment: Fragment, view: View) {
        val insets = insets
        if (insets == null) {
            // No insets received yet, try again after the next layout of the parent view
            val listener = PendingInsetsListener(this, fragment, view)

            return parentView.addOnLayoutChangeListener(listener)
        }

        // With insets top 48 and bottom 24 and a callback set, the callback gets 24 and the
        // fragment gets top 48, bottom 0; without a callback the fragment gets 48 and 24.
        onInsetsChanged?.invoke(insets.bottom)

        val topInset = insets.top
        val bottomInset = insets.bottom

        when {
            fragment is InsetsFragment -> {
                if (fragment.view != null) {
                    // Only pass insets once the Fragment's view exists
                    fragment.setInsets(topInset, bottomInset.takeUnless { onInsetsChanged != null } ?: 0)
                }
            }
            fragment is InsetsMarker -> {
                // Nothing to do
            }
            else -> {
                // Views whose layout params carry no margins are left as they are.
                if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                    view.updateLayoutParams<ViewGroup.MarginLayoutParams> {

                        topMargin = topInset
                        bottomMargin = bottomInset.takeUnless { onInsetsChanged != null } ?: 0
                    }
                }
            }
        }
    }

    /**
     * Walks up the parent chain: true if the fragment or any ancestor is a
     * BottomSheetDialogFragment, false once a fragment without a parent is reached.
     */
    fun isInBottomSheet(fragment: Fragment): Boolean {
        val isBottomSheetDialogFragment = fragment is BottomSheetDialogFragment
        val parent = fragment.parentFragment

        return when {
            isBottomSheetDialogFragment -> true
            parent is BottomSheetDialogFragment -> true
            parent != null -> isInBottomSheet(parent)
            else -> false
        }
    }
}
