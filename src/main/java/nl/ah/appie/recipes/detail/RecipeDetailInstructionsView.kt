/*
 * Shows a recipe's instruction text, an optional cooking-mode button, a tips block and a quoted
 * subtitle, all inflated from one binding into this layout. Each setter only touches its own views
 * and hides them on null or empty input, so the setters can be called in any order and called
 * again with new data.
 */
package nl.ah.appie.recipes.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import nl.ah.appie.model.recipe.RecipeDetails
import nl.ah.appie.model.recipe.RecipeTip
import nl.ah.appie.recipes.databinding.RecipeDetailInstructionsBinding
import nl.ah.appie.recipes.presentation.InstructionFormatter
import nl.ah.appie.recipes.presentation.RecipeTipsFormatter
import nl.ah.appie.util.setSpannedText

class RecipeDetailInstructionsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Called from the cooking-mode button's click listener set in init; while it is null, taps do
     * nothing.
     */
    var onStartCookingMode: (() -> Unit)? = null

    private val binding: RecipeDetailInstructionsBinding = RecipeDetailInstructionsBinding.inflate(LayoutInflater.from(context), this)
    init {
        binding.cookingMode.setOnClickListener { onStartCookingMode?.invoke() }
    }

    fun setRecipeResource(recipe: RecipeDetails?) {
        val instructions = recipe?.instructions
        // A null recipe passes null instructions to the formatter, and the cooking-mode button is
        // then hidden below.
        val text = InstructionFormatter.format(instructions, context, false)

        binding.recipeInstructions.setSpannedText(text)

        binding.cookingMode.visibility = if (recipe != null && recipe.isCookingModeAvailable) View.VISIBLE else View.GONE
    }

    fun setTips(tips: List<RecipeTip>?) {
        val view = binding.recipeDetailTips
        if (tips.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.text = RecipeTipsFormatter.format(view.context, tips)
    }

    fun setSubtitle(subtitle: String?) {
        val view = binding.recipeDetailSubtitle
        // Blank text such as "   " counts as absent here, the same as null.
        if (subtitle.isNullOrBlank()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        // The subtitle is trimmed and then wrapped in double quotes, so "  Lekker " is shown as
        // Lekker inside quotes.
        view.text = String.format(@Suppress("SpellCheckingInspection") "\"%s\"", subtitle.trim())
    }
}
