/*
 * Shows a recipe's nutrition values in one or two lists and its tags as clickable chips.
 * setRecipeDetails hides all nutrition views when there are no values. When the inflated layout
 * has no second list, every value goes to the first adapter; otherwise the values are split into
 * two columns. Tag chips are rebuilt on each call and report their tag name through
 * nutritionValueClickListener. The binding is set in init, before any setter runs.
 */
package nl.ah.appie.recipes.presentation.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.eldevex.albertheijn.R
import databinding.NutritionsBinding
import kotlin.math.roundToInt
import recipemodel.NutritionValue
import recipemodel.RecipeDetails
import recipeui.NutritionValuesAdapter

class RecipeDetailNutritionsView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    private val nutritionsBinding: NutritionsBinding

    fun setRecipeDetails(recipeDetails: RecipeDetails) {
        val b = nutritionsBinding
        val nutritionValues = recipeDetails.nutritionValues
        if (nutritionValues == null || nutritionValues.isEmpty()) {
            b.nutritionValuesList1.visibility = View.GONE
            // The second list may be missing from the inflated layout, so it is accessed
            // null-safely, and its absence selects the single-list path below.
            b.nutritionValuesList2?.visibility = View.GONE
            b.recipeNutritionValues.visibility = View.GONE
        } else {
            b.nutritionValuesList1.visibility = View.VISIBLE
            b.nutritionValuesList2?.visibility = View.VISIBLE
            b.recipeNutritionValues.visibility = View.VISIBLE
            val nutritionValuesList2 = b.nutritionValuesList2
            if (nutritionValuesList2 == null) {
                val adater = NutritionValuesAdapter()
                adater.setItems(nutritionValues)
                b.nutritionValuesList1.adapter = adater
            } else {
                val values1: MutableList<NutritionValue> = ArrayList(defaultCount)
                val values2: MutableList<NutritionValue> = ArrayList(defaultCount)
                val length = nutritionValues.size
                // With four or fewer values, all of them go to the first column and the second
                // list gets an empty adapter.
                if (length > 4) {
                    var midIndex =
                        Math.max((length * 1.0 / 2.0).roundToInt(), 4)
                    // The split moves past entries whose name starts with "waarvan" so they stay
                    // in the first column with the entry before them: with 9 values and entries 5
                    // and 6 matching, the columns get 7 and 2. It may reach the end, which leaves
                    // the second column empty.
                    while (midIndex < length &&
                            nutritionValues[midIndex].name?.startsWith("waarvan") == true) {
                        midIndex++
                    }
                    values1.addAll(nutritionValues.subList(0, midIndex))
                    values2.addAll(nutritionValues.subList(midIndex, length))
                } else {
                    values1.addAll(nutritionValues)
                }
                val adapter1 = NutritionValuesAdapter()
                adapter1.setItems(values1)
                b.nutritionValuesList1.adapter = adapter1

                val adapter2 = NutritionValuesAdapter()
                adapter2.setItems(values2)
                // The second list always gets a new adapter, even an empty one, so values from an
                // earlier call are replaced.
                nutritionValuesList2.adapter = adapter2
            }
        }

        // clear existing tags
        val tags = recipeDetails.tags ?: emptyList()
        with(b.nutritionTagsFlowlayout) {
            removeAllViews()
            val parent = this
            val inflater =
                LayoutInflater.from(parent.context)
            for (tagName in tags) {
                val chip = inflater
                    .inflate(R.layout.nutrition_tag, parent, false) as TextView
                chip.text = tagName
                chip.setOnClickListener {
                    // The listener is read at click time, so assigning it after setRecipeDetails
                    // still takes effect; while it is null, a click does nothing.
                    nutritionValueClickListener?.invoke(tagName)
                }
                addView(chip)
            }
        }
    }

    var nutritionValueClickListener: ((value: String) -> Unit)? = null

    private companion object {
        const val defaultCount = 0
    }

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.view_recipe_detail_nutritions, this, false)
        addView(root)
        nutritionsBinding = NutritionsBinding.bind(root)
    }
}
