package app.tabs4

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.isVisible
import app.helpers.StyleableAttributes
import font.FontWeight

/**
 * Tab item view implementation that also shows a count and keeps the title on a single line ([TextView.setSingleLine]).
 * If the count is null then it's set to GONE.
 */
class CountTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabItemView(context, attrs, defStyleAttr) {

    // ID for the layout of this view.
    override val layout: Int
        get() = R.layout.tab_item_with_count

    // Text view displaying the count value.
    private val countView: TextView

    // Width of tab item view content (title/count text).
    public override val contentWidth: Int
        get() = titleView.width + countView.width - titleView.paddingLeft - countView.paddingRight

    /**
     * Sets the text for the count view as string.
     *
     * @param count count value to display.
     */
    fun setCount(count: String?) {
        with(countView) {
            text = count
            // A null count hides the view; any string, including an empty one, shows it.
            isVisible = count != null
        }
    }

    /**
     * Sets integer count as string.
     */
    fun setCount(count: Int) {
        with(countView) {
            text = count.toString()
            // An integer count is always shown, including zero.
            isVisible = true
        }
    }

    /**
     * Only the title is recolored; the count keeps its own color.
     */
    fun setTextColor(colors: ColorStateList?) {
        titleView.setTextColor(colors)
    }

    /**
     * Sets the text color for the count view.
     *
     * @param color the text color to use.
     */
    fun setCountTextColor(color: ColorStateList?) {
        countView.setTextColor(color)
    }

    /**
     * Sets the text font for the count view.
     */
    fun setCountTextFont(font: FontWeight) {
        countView.typeface = FontWeight.resolveTypeface(font, context)
    }

    // Called to inform the view about important state changes. The disabled state change is applied to the count view.
    override fun setEnabled(enabled: Boolean) {
        // Inherit
        super.setEnabled(enabled)

        // Assign - pass to the count view
        countView.isEnabled = enabled
    }

    // Change the selection state of this view. The selected state change is applied to the count view.
    override fun setSelected(selected: Boolean) {
        // Inherit
        super.setSelected(selected)

        // Assign - pass to the count view
        countView.isSelected = selected
    }

    /**
     * Runs after the base init, so the layout returned by this class has already been inflated and
     * the count view can be found.
     */
    init {
        // Obtain a reference to the count view.
        this.countView = findViewById(R.id.tab_item_count)

        // If getting attributes:
        if (attrs != null) {
            // Set a value for the text color state of the count view.
            context.obtainStyledAttributes(attrs, StyleableAttributes.attrIdsSharedTriple)
                .also { a ->
                    // If the text color state of the count view is set:
                    val textColorCount = a.getColorStateList(COUNT_TEXT_COLOR)
                    // Only a color state list is read for the count; without one the layout's
                    // color stays.
                    if (textColorCount != null) {
                        this.countView.setTextColor(textColorCount)
                    }
                    a.recycle()
                }
        }
        // Keep the title on a single line.
        titleView.setSingleLine(true)
        // Both texts start enabled, overriding any disabled state from the layout.
        countView.isEnabled = true
        titleView.isEnabled = true
        // Start with a count of zero.
        setCount(0)
    }

    companion object {
        // The text color for the count.
        private const val COUNT_TEXT_COLOR = 1
    }
}
