package views

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import items.NutritionalValuesItem

/**
 * The product information's nutritional values: the preparation state and serving size, a table of the nutrients
 * (name, amount, share of the daily intake) and the daily intake's reference below it.
 */
class NutritionalValuesView(context: Context) : LinearLayout(context) {

    private val caption = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
    private val table = TableLayout(context).apply { setColumnStretchable(0, true) }
    private val reference = TextView(context)

    init {
        orientation = VERTICAL
        addView(caption)
        addView(table)
        addView(reference)
    }

    fun setNutritionalValues(item: NutritionalValuesItem) {
        val values = item.nutritionValues
        caption.text = listOf(values.preparationStateDescription, values.servingSizeDescription).filter { it.isNotBlank() }.joinToString(" ")
        table.removeAllViews()
        values.nutritionalValues.forEach { nutrient ->
            table.addView(TableRow(context).apply {
                addView(TextView(context).apply { text = nutrient.description })
                addView(TextView(context).apply { text = nutrient.label; gravity = Gravity.END })
                addView(TextView(context).apply { text = nutrient.dailyIntakeValue; gravity = Gravity.END })
            })
        }
        reference.text = values.dailyIntakeValueReference
    }
}
