/*
 * One row of an opening-hours table with three texts: primaryText holds the day name, tertiaryText
 * this week's hours and secondaryText next week's hours. When the row is created from XML, init
 * reads the three texts and a bold flag from its attributes. Rows built in code are filled through
 * the three setters instead. The setters also pick each text's colour, and for the TODAY style
 * they make the day name and this week's hours bold.
 */
package nl.ah.appie.store.ui

import com.eldevex.albertheijn.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.use
import androidx.core.content.ContextCompat
import app.databinding.TextRowBinding
import font.FontWeight
import app.ixrevia.ThisWeekStyle

class OpeningHoursRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * The binding inflates the row layout into this view, so the three text views end up inside this
   * LinearLayout.
   */
  private val binding = TextRowBinding.inflate(LayoutInflater.from(context), this)

  /**
   * The attribute lookup runs only when attrs is given. A row built in code with null attrs keeps
   * the texts and typefaces from its layout.
   */
  init {
    // Applies the texts and the bold style declared in XML.
    attrs?.let {
      context.theme.obtainStyledAttributes(
          attrs,
          R.styleable.OpeningHoursRowView,
          0,
          0
      ).use { typedArray ->
        binding.primaryText.text = typedArray.getText(R.styleable.OpeningHoursRowView_primaryText)
        binding.tertiaryText.text =
            typedArray.getText(R.styleable.OpeningHoursRowView_tertiaryText)
        binding.secondaryText.text =
            typedArray.getText(R.styleable.OpeningHoursRowView_secondaryText)
        // Bold defaults to false, so an XML row without the attribute gets the regular weight on
        // all three texts.
        setBold(typedArray.getBoolean(R.styleable.OpeningHoursRowView_bold, false))
      }
    }
  }

  private fun setBold(isBold: Boolean) {
    val textStyle = if (isBold) FontWeight.BOLD else FontWeight.REGULAR

    binding.primaryText.typeface = textStyle.toTypeface(context)
    binding.tertiaryText.typeface = textStyle.toTypeface(context)
    binding.secondaryText.typeface = textStyle.toTypeface(context)
  }

  /**
   * Only TODAY changes the colour and weight here. For PAST and FUTURE the day name keeps whatever
   * colour and typeface it already has.
   */
  fun setDayInWeek(dayInWeek: String, style: ThisWeekStyle) {
    with(binding.primaryText) {
      text = dayInWeek
      if (style == ThisWeekStyle.TODAY) {
        setTextColor(ContextCompat.getColor(context, 2131099691))
        typeface = FontWeight.BOLD.toTypeface(context)
      }
    }
  }

  fun setThisWeekTimes(thisWeekTimes: String, style: ThisWeekStyle) {
    // TODAY maps to one colour resource, while PAST and FUTURE share another. Because the when is
    // used as an expression, it must cover every ThisWeekStyle value.
    val color =
      when (style) {
        ThisWeekStyle.TODAY -> 2131099691
        ThisWeekStyle.PAST,
        ThisWeekStyle.FUTURE -> 2131099719
      }
    with(binding.tertiaryText) {
      text = thisWeekTimes
      setTextColor(ContextCompat.getColor(context, color))
      if (style == ThisWeekStyle.TODAY) {
        typeface = FontWeight.BOLD.toTypeface(context)
      }
    }
  }

  /**
   * Next week's hours always get the same colour that setThisWeekTimes uses for past and future
   * days, and their weight is never changed here.
   */
  fun setNextWeekTimes(nextWeekTimes: String) {
    with(binding.secondaryText) {
      text = nextWeekTimes
      setTextColor(ContextCompat.getColor(context, 2131099719))
    }
  }
}
