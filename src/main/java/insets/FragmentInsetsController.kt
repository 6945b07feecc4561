package insets

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The window insets of an activity that shows its screens as fragments: the bottom system bar's inset pads
 * [bottomPaddedView] (the fragments' container), and each fragment's view asks for the insets again when it is
 * created, so a fragment added later gets them too.
 */
class FragmentInsetsController(
    fragmentManager: FragmentManager,
    window: Window,
    bottomPaddedView: View?,
) {
    init {
        bottomPaddedView?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { padded, insets ->
                padded.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
                insets
            }
        }
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                ViewCompat.requestApplyInsets(v)
            }
        }, true)
        ViewCompat.requestApplyInsets(window.decorView)
    }
}
