/*
 * Shows a button that animates between a full-width row with text and a collapsed, icon-only form.
 * It inflates its content into itself and sets its padding and minimum height. The collapsed and
 * currentLocationVisible properties both route into updateLayout, which starts a transition and
 * then applies the width, the text visibility and the icon.
 */
package nl.ah.appie.checkin.pupselection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.eldevex.albertheijn.R
import gr.ExtraDescriptionBinding

class PupMapNearbyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    private val transition: Transition = TransitionInflater.from(context)
        .inflateTransition(R.transition.pup_info_transition)
    private val binding: ExtraDescriptionBinding

    /**
     * Both setters skip updateLayout when the value is unchanged, so repeated assignments start no
     * transition.
     */
    var collapsed = false
        set(value) {
            if (field != value) {
                field = value
                updateLayout()
            }
        }

    var currentLocationVisible = false
        set(value) {
            if (field != value) {
                field = value
                updateLayout()
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.pup_map_nearby_button, this)
        binding = ExtraDescriptionBinding.bind(this)
        context.resources.getDimensionPixelSize(R.dimen.spacing_1x).let {
            setPadding(it, it, it, it)
        }
        minHeight = context.resources.getDimensionPixelSize(R.dimen.button_min_height)
    }

    private fun updateLayout() {
        TransitionManager.beginDelayedTransition(this, transition)
        if (collapsed) {
            binding.text.isVisible = false
            // The width becomes the current measured height, so a view 48 px tall becomes 48 px
            // wide. Both branches need layoutParams already set, so the view must have a parent
            // before either property changes.
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply { width = measuredHeight }
        } else {
            binding.text.isVisible = true
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
        }
        if (currentLocationVisible) {
            binding.icon.setImageResource(R.drawable.ic_current_location_filled)
        } else {
            binding.icon.setImageResource(R.drawable.ic_current_location)
        }
    }
}
