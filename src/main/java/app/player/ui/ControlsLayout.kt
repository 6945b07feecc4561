/*
 * A ConstraintLayout that inflates the player controls layout into itself on construction, so its
 * children exist without any further setup call.
 */
package app.player.ui

import com.eldevex.albertheijn.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

class ControlsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.player_layout_controls, this)
    }
}
