/*
 * Draws a horizontal row of step segments, one per name in a StepsViewData, with a gradient bar
 * filled up to the current step, an optional description text and a pointer under the current
 * step. Setting viewData rebuilds every segment from scratch: it clears the container, computes a
 * start and end color for each step, inflates one item layout per name, gives it a
 * ProgressDrawable chosen by position and adds it with equal weight. interpolateColor supplies the
 * gradient stops, and the colors and corner radius are read once from resources at construction.
 */
package nl.ah.appie.myorders.detail.lorvezo.progress

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import app.helpers.ErrorReporter
import progressbinding.StepsProgressViewBinding
import progressbinding.StepsProgressViewStepItemBinding
import progressdrawable.ProgressDrawable

/**
 * Takes the two-argument constructor used when the view is inflated from XML with attributes.
 */
class StepsProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Passing this as the parent attaches the outer layout to this LinearLayout, so the section
     * container and the description live inside it.
     */
    private val binding = StepsProgressViewBinding.inflate(inflater, this)

    private val activeColor = ContextCompat.getColor(context, R.color.blueberry_accent_ah)
    private val gradientStartColor = ContextCompat.getColor(context, R.color.blueberry_gradient_ah_start)
    private val neutralColor = ContextCompat.getColor(context, R.color.blueberry_accent_neutral)
    private val secondaryColor = ContextCompat.getColor(context, R.color.blueberry_foreground_secondary)
    /**
     * Only the first and last segments use this radius, through the Start and End drawables.
     */
    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.steps_progress_view_progress_bar_corner_radius).toFloat()

    private fun setupStepDescription(text: String?) {
        with(binding.stepsProgressViewCurrentStepDescription) {
            // isVisible false sets the view to GONE, so a missing description takes no space.
            isVisible = text != null
            this.text = text
        }
    }

    // The data is not kept, so reading it always yields null
    var viewData: StepsViewData?
        get() = null
        set(data) {
            // Null data or fewer than two steps hides the whole view and returns before touching
            // the segments already in the container.
            if (data == null || data.names.size < 2) {
                isVisible = false
                return
            }

            setupStepDescription(data.description)
            // Clears the segments of any earlier assignment so repeated sets do not append
            // duplicates.
            binding.stepsProgressViewSectionsContainer.removeAllViews()

            val steps = data.names.size
            // An out-of-range current step falls back to the first one
            val currentIndex = when {
                data.currentIndex <= steps - 1 -> data.currentIndex
                else -> 0
            }
            // Counts the current step itself as filled, so current index 0 fills one segment.
            val stepsFilled = currentIndex + 1
            // Steps up to the current one fade from the accent into the gradient start; the others stay neutral
            val colors = (0 until stepsFilled).associateWith {
                // Each filled segment covers an equal slice of the gradient: with current index 2,
                // stepsFilled is 3 and step is 1/3, so segment 1 runs from amount 0.333 to 0.667,
                // adjacent segments share an edge color, and the last filled one ends at the
                // gradient start color.
                val step = 1.0f / stepsFilled
                interpolateColor(activeColor, gradientStartColor, it * step) to
                    interpolateColor(activeColor, gradientStartColor, (it + 1) * step)
            }.toMutableMap()

            // Gives the remaining steps a flat neutral pair, so every index from 0 to steps - 1
            // has an entry in the map.
            for (i in stepsFilled until steps) {
                colors[i] = neutralColor to neutralColor
            }

            data.names.forEachIndexed { index, name ->
                val itemView = inflater.inflate(R.layout.steps_progress_view_step_item, null, false)

                val itemBinding = StepsProgressViewStepItemBinding.bind(itemView)

                // The fallback runs only if an index has no color pair; it logs an error and draws
                // that segment neutral.
                val color = (colors[index] ?: (neutralColor to neutralColor).also {
                    ErrorReporter.logError("Delivery progress in Track and Trace component shows incorrect on Order Details screen.")
                }).run {
                    // Position picks the drawable: the first and last segments get rounded ends
                    // and inner ones get Middle, so with exactly two steps there is no Middle
                    // segment.
                    when (index) {
                        0 -> ProgressDrawable.Start(
                            first,
                            second,
                            cornerRadius
                        )
                        steps - 1 -> ProgressDrawable.End(
                            first,
                            second,
                            cornerRadius
                        )
                        else -> ProgressDrawable.Middle(
                            first,
                            second
                        )
                    }
                }

                itemBinding.stepsProgressViewStepItemProgress.background = color

                itemBinding.stepsProgressViewStepItemName.apply {
                    isVisible = name != null
                    text = name
                    // Names after the current step use the secondary color; the current and
                    // earlier ones use the accent color.
                    setTextColor(if (index > currentIndex) secondaryColor else activeColor)
                }

                // The pointer shows on the current step only while there is a description, tying
                // it to that text.
                itemBinding.stepsProgressViewStepItemPointer.isVisible = index == currentIndex && data.description != null

                (itemView as LinearLayout).layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Zero width with weight 1 splits the container width equally among all
                    // segments.
                    weight = 1.0f
                }

                binding.stepsProgressViewSectionsContainer.addView(itemView)
            }
        }

    // Blends each ARGB channel linearly between the two colors
    fun interpolateColor(startColor: Int, endColor: Int, amount: Float): Int {
        // Amount 0 returns startColor and amount 1 returns endColor; at 0.5 a channel of 0 and 200
        // gives 100, and toInt truncates any fraction toward zero.
        val a = Color.alpha(startColor) * (1.0f - amount) + Color.alpha(endColor) * amount
        val r = Color.red(startColor) * (1.0f - amount) + Color.red(endColor) * amount
        val g = Color.green(startColor) * (1.0f - amount) + Color.green(endColor) * amount
        val b = Color.blue(startColor) * (1.0f - amount) + Color.blue(endColor) * amount

        return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
    }

    /**
     * currentIndex is a zero-based position in names, and description drives both the description
     * text and the pointer.
     */
    class StepsViewData(val names: List<String>, val description: String?, val currentIndex: Int)
}
