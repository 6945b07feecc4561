/*
 * Binds the bubbles_swipe layout: inflate builds the views, then bind casts the root to a
 * FrameLayout and finds the pager by id.
 */
package bubblebinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.eldevex.albertheijn.R

/** The binding of the bubbles_swipe layout. */
class BubblesSwipeBinding(private val rootView: FrameLayout, val bubblePager: ViewPager2) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): BubblesSwipeBinding {
            // Inflated unattached so bind gets the layout's own root; it is added to the parent
            // only when asked and a parent exists.
            val root = inflater.inflate(R.layout.bubbles_swipe, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(view: View): BubblesSwipeBinding =
            BubblesSwipeBinding(view as FrameLayout, view.findViewById(R.id.bubble_pager))
    }
}
