/*
 * A custom row for an opening-hours table with three text columns: day, this week and next week.
 * When inflated from XML, the styleable attributes fill the three texts and choose a bold or
 * regular typeface for all columns. Callers can later replace the next-week text through
 * setNextWeekTimes, which also gives it the secondary foreground colour. Without attributes, the
 * columns keep whatever the inflated layout defines.
 */
package nl.ah.appie.store.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.eldevex.albertheijn.R
import databinding.OpeningHoursRowBinding
import fonts.FontStyle

class OpeningHoursRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: OpeningHoursRowBinding

    init {
        // Passing this as parent attaches the row layout directly inside this LinearLayout.
        binding = OpeningHoursRowBinding.inflate(LayoutInflater.from(context), this)

        attrs?.let {
            context.theme.obtainStyledAttributes(attrs, R.styleable.OpeningHours, 0, 0).apply {
                // The try/finally recycles the TypedArray even if reading an attribute throws.
                try {
                    binding.columnDayInWeek.text = getText(R.styleable.OpeningHours_dayInWeek)
                    binding.columnThisWeek.text = getText(R.styleable.OpeningHours_thisWeek)
                    binding.columnNextWeek.text = getText(R.styleable.OpeningHours_nextWeek)
                    // A missing bold attribute defaults to false, so the regular typeface is still
                    // set explicitly.
                    setBold(getBoolean(R.styleable.OpeningHours_bold, false))
                } finally {
                    recycle()
                }
            }
        }
    }

    private fun setBold(isBold: Boolean) {
        val fontWeight = if (isBold) FontStyle.BOLD else FontStyle.REGULAR
        with(binding) {
            columnDayInWeek.typeface = fontWeight.getTypeface(context)
            columnThisWeek.typeface = fontWeight.getTypeface(context)
            columnNextWeek.typeface = fontWeight.getTypeface(context)
        }
    }

    fun setNextWeekTimes(nextWeekTimes: String) {
        binding.columnNextWeek.apply {
            text = nextWeekTimes
            // The colour is set on every call and nothing here resets it to the original colour.
            setTextColor(ContextCompat.getColor(context, R.color.blueberry_foreground_secondary))
        }
    }
}
