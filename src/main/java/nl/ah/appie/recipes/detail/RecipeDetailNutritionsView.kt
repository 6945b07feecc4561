/*
 * Fills a nutrition panel from a recipe's nutrition values and nutrition tags. The values go into
 * one list, or into two columns when the inflated layout has a second list, and each list gets its
 * own new NutritionValuesAdapter. The tag chips are rebuilt from scratch on every call, and
 * tapping a chip reports its text through nutritionValueClickListener.
 */
package nl.ah.appie.recipes.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import nl.ah.appie.model.recipe.NutritionValue
import nl.ah.appie.model.recipe.RecipeDetails
import nl.ah.appie.recipes.databinding.RecipeDetailNutritionsBinding
import nl.ah.appie.recipes.presentation.NutritionValuesAdapter
import kotlin.math.max
import kotlin.math.roundToInt

class RecipeDetailNutritionsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Receives the text of the tapped tag chip; while it is null, taps are ignored.
     */
    var nutritionValueClickListener: ((String) -> Unit)? = null

    private val binding = RecipeDetailNutritionsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setRecipeDetails(recipeDetails: RecipeDetails) {
        val nutritionValues = recipeDetails.nutritionValues

        with(binding) {
            // Null or empty values hide both lists and the recipeNutritionValues view. The tags
            // below are still rebuilt in that case.
            if (nutritionValues.isNullOrEmpty()) {
                nutritionValuesList1.visibility = View.GONE
                nutritionValuesList2?.isVisible = false
                recipeNutritionValues.visibility = View.GONE
            } else {
                nutritionValuesList1.visibility = View.VISIBLE
                nutritionValuesList2?.isVisible = true
                recipeNutritionValues.visibility = View.VISIBLE
                // nutritionValuesList2 is nullable in the binding, so a layout without it shows
                // every value in the single column.
                if (nutritionValuesList2 == null) {
                    val nutritionValuesAdapter = NutritionValuesAdapter()
                    nutritionValuesAdapter.items = nutritionValues
                    nutritionValuesList1.adapter = nutritionValuesAdapter
                } else {
                    val nutritionValues1 = ArrayList<NutritionValue>(0)
                    val nutritionValues2 = ArrayList<NutritionValue>(0)
                    val nutrientsCount = nutritionValues.size

                    if (nutrientsCount > 4) {
                        // Split the values over two columns at half of the list (at least 4 items in column 1);
                        // "waarvan" items directly after the split stay in column 1.
                        val oneHalf = (nutrientsCount / 2.0).roundToInt()
                        // Example: 9 values give 9 / 2.0 = 4.5, which rounds to 5, so the split
                        // starts at index 5. For 5 values, 2.5 rounds to 3 and max raises the
                        // split to 4.
                        var waarvanStart = max(oneHalf, 4)
                        var probeIndex = waarvanStart
                        // With the split at 5 and the names at indexes 5 and 6 both starting with
                        // "waarvan", column 1 takes indexes 0 to 6. A null name stops the loop.
                        // The bound check stops at the list end, which can leave column 2 empty.
                        while (probeIndex < nutrientsCount && nutritionValues[probeIndex].name?.startsWith("waarvan") == true) {
                            waarvanStart++
                            probeIndex++
                        }
                        nutritionValues1.addAll(nutritionValues.subList(0, waarvanStart))
                        nutritionValues2.addAll(nutritionValues.subList(waarvanStart, nutrientsCount))
                    } else {
                        // 4 items or fewer, put them all in column 1
                        nutritionValues1.addAll(nutritionValues)
                    }

                    // Column 2 still gets an adapter when it is empty, which happens with four
                    // values or fewer or when the "waarvan" loop reaches the end of the list.
                    val nutritionValuesAdapter1 = NutritionValuesAdapter()
                    nutritionValuesAdapter1.items = nutritionValues1
                    nutritionValuesList1.adapter = nutritionValuesAdapter1

                    val nutritionValuesAdapter2 = NutritionValuesAdapter()
                    nutritionValuesAdapter2.items = nutritionValues2
                    nutritionValuesList2?.adapter = nutritionValuesAdapter2
                }
            }

            val nutritionTags = recipeDetails.nutritionTags.orEmpty()
            nutritionTagsFlowlayout.run {
                // Old chips are removed first so that repeated calls do not pile up duplicate
                // tags.
                removeAllViews()
                val inflater = LayoutInflater.from(context)
                for (tag in nutritionTags) {
                    // Each chip is inflated without attaching it to the layout, then added once by
                    // addView.
                    val chipView = inflater.inflate(R.layout.nutrition_tag, this, false) as TextView
                    chipView.text = tag
                    chipView.setOnClickListener { nutritionValueClickListener?.invoke(tag) }
                    addView(chipView)
                }
            }
        }
    }
}
