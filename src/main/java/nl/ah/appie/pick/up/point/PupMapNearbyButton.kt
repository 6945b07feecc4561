/*
 * Provides a map button that switches between a full-width labelled form and a square icon-only
 * form, and between two icons. Each property setter reruns updateLayout only when the value
 * actually changes. updateLayout animates every change with a single transition inflated at
 * construction.
 */
package nl.ah.appie.pick.up.point

import com.eldevex.albertheijn.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import binding2.ItemBinding

class PupMapNearbyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val transitionSet = TransitionInflater.from(context).inflateTransition(R.transition.pup_nearby_button_transition)
    /**
     * The binding inflates into this view as its parent, so the layout's children become children
     * of this ConstraintLayout.
     */
    private val binding = ItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(context.resources.getDimensionPixelSize(R.dimen.space_4))
        minHeight = context.resources.getDimensionPixelSize(R.dimen.button_height)
    }

    var collapsed: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateLayout()
            }
        }

    var currentLocationVisible: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateLayout()
            }
        }

    /**
     * Starting the delayed transition first lets the text visibility and width changes below
     * animate together.
     */
    private fun updateLayout() {
        TransitionManager.beginDelayedTransition(this, transitionSet)
        if (collapsed) {
            binding.text.isVisible = false
            // Reassigning layoutParams requests a new layout. This needs the view to be attached
            // to a parent, since layoutParams must not be null.
            layoutParams = layoutParams.apply {
                // Setting the width to the height makes the button square, so a 48 px tall button
                // becomes 48 px wide. Before the first measure pass, measuredHeight is 0.
                width = measuredHeight
            }
        } else {
            binding.text.isVisible = true
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        if (currentLocationVisible) {
            binding.icon.setImageResource(R.drawable.search_current_location)
        } else {
            binding.icon.setImageResource(R.drawable.search_nearby)
        }
    }
}
