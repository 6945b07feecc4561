/*
 * Lets the user pick a serving count with minus and plus buttons around a number label. The layout
 * is inflated in init, and its three children are bound into a binding object; the buttons then
 * change servingSize by specs.step. The servingSize setter does the main work: it clamps the value
 * to the specs range, updates the label, notifies sizeChangeListener, and enables each button only
 * while one more step stays in range. specs must be set first: without it the setter keeps the old
 * value, and the !! in the click handlers throws.
 */
package nl.ah.appie.recipes.presentation.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bindingutil.ChildViews
import com.eldevex.albertheijn.R
import databinding.ChooseServingSizeBinding

class ChooseServingSizeView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding: ChooseServingSizeBinding

    var specs: Specs? = null
    var sizeChangeListener: ((old: Int, new: Int) -> Unit)? = null
    var servingSize: Int = INITIAL_VALUE
        set(newValue) {
            val old = field
            if (old != newValue) {
                val specs = specs ?: return
                // Example: with min 1, max 8 and step 1, assigning 10 stores 8, and the plus
                // button is disabled because 9 exceeds 8.
                val value: Int = when {
                    newValue < specs.min -> specs.min
                    newValue > specs.max -> specs.max
                    else -> newValue
                }

                field = value
                // The first assignment away from INITIAL_VALUE is not announced; later changes
                // make screen readers politely read out the new label.
                if (old != INITIAL_VALUE && old != value) {
                    binding.label.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
                }
                binding.label.text = servingSize.toString()
                sizeChangeListener?.invoke(old, servingSize)

                binding.minusControl.isEnabled = (servingSize - specs.step) >= specs.min
                binding.plusControl.isEnabled = (servingSize + specs.step) <= specs.max
            }
        }

    init {
        // Inflation must come before bindToBinding, because bindToBinding looks up the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.choose_serving_size, this)
        binding = bindToBinding()

        binding.minusControl.setOnClickListener {
            servingSize -= specs!!.step
        }

        binding.plusControl.setOnClickListener {
            servingSize += specs!!.step
        }
    }

    /**
     * Looks up the three required children in order and throws an exception that names the first
     * one missing.
     */
    private fun bindToBinding(): ChooseServingSizeBinding {
        // Tracks which required child view is looked up, for the error message
        var missingId = R.id.label
        val label = ChildViews.findById(this, R.id.label) as TextView?
        if (label != null) {
            missingId = R.id.minus_control
            val minusControl = ChildViews.findById(this, R.id.minus_control) as ImageView?
            if (minusControl != null) {
                missingId = R.id.plus_control
                val plusControl = ChildViews.findById(this, R.id.plus_control) as ImageView?
                if (plusControl != null) {
                    return ChooseServingSizeBinding(this, label, minusControl, plusControl)
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    data class Specs(val min: Int, val max: Int, val step: Int, val type: String)

    companion object {
        const val INITIAL_VALUE = 0
    }
}
