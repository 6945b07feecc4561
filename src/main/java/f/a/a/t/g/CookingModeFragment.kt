/*
 * Shows a recipe's preparation steps one at a time. onCreate takes the recipe from the arguments
 * under "recipe-details" and restores stepIndex from saved state. onCreateView builds the views in
 * code, and onViewCreated fills them. Every move goes through showStep, which clamps the index and
 * updates the counter, the step text and both buttons. onSaveInstanceState stores stepIndex again.
 */
package f.a.a.t.g

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import f.a.a.r0.e0.RecipeDetails

/**
 * The cooking mode: the recipe's preparation steps one at a time, with buttons to the previous and next step;
 * the next button on the last step closes the screen.
 */
class CookingModeFragment : Fragment() {

    var stepIndex = 0
        private set

    private lateinit var recipe: RecipeDetails
    private lateinit var titleView: TextView
    private lateinit var counterView: TextView
    private lateinit var stepView: TextView
    private lateinit var previousButton: Button
    private lateinit var nextButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails here when the recipe argument is absent, so recipe is set before any view code
        // reads it.
        recipe = requireNotNull(requireArguments().getParcelable("recipe-details"))
        stepIndex = savedInstanceState?.getInt(KEY_STEP) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp in pixels; at a density of 2.0 this is 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        titleView = TextView(context).apply { textSize = 22f }
        counterView = TextView(context)
        stepView = TextView(context).apply { textSize = 18f; setPadding(0, padding, 0, padding) }
        // Can pass -1 on the first step; showStep clamps it back to 0.
        previousButton = Button(context).apply { setOnClickListener { showStep(stepIndex - 1) } }
        nextButton = Button(context).apply {
            setOnClickListener {
                // Advances until the last step, then finishes the hosting activity instead; with
                // no steps lastIndex is -1, so one click finishes.
                if (stepIndex < recipe.preparationSteps.lastIndex) showStep(stepIndex + 1) else requireActivity().finish()
            }
        }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
            addView(previousButton)
            addView(nextButton)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(titleView)
            addView(counterView)
            addView(stepView)
            addView(buttons)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.text = recipe.title
        // Runs after the views exist, so showStep can write to them; stepIndex may be a restored
        // value.
        showStep(stepIndex)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_STEP, stepIndex)
    }

    private fun showStep(index: Int) {
        val steps = recipe.preparationSteps
        // With no steps, only an OK button remains, and its click closes the activity.
        if (steps.isEmpty()) {
            counterView.text = ""
            stepView.text = ""
            previousButton.isEnabled = false
            nextButton.text = getString(android.R.string.ok)
            return
        }
        // Clamps out-of-range indices: with 5 steps, 7 becomes 4 and -1 becomes 0.
        stepIndex = index.coerceIn(0, steps.lastIndex)
        counterView.text = "${stepIndex + 1}/${steps.size}"
        stepView.text = steps[stepIndex]
        previousButton.text = "<"
        previousButton.isEnabled = stepIndex > 0
        nextButton.text = if (stepIndex == steps.lastIndex) getString(android.R.string.ok) else ">"
    }

    private companion object {
        const val KEY_STEP = "step"
    }
}
