package app.tabs4

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.helpers.ChildStateHelper
import app.helpers.StyleableAttributes
import font.FontWeight

/**
 * Tab item view implementation
 */
open class TabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Flag indicating whether tab is selected or not.
    var tabActive = false

    // Text view used to display title of the tab.
    val titleView: TextView

    // Layout resource ID for the view.
    open val layout: Int
        get() = R.layout.tab_item

    // Width of tab item view content (title/count text).
    open val contentWidth: Int
        get() = with(titleView) { width - paddingLeft - paddingRight }

    // Set the tab to the specified state.
    fun setActiveTab(isActive: Boolean) {
        // Delegates with animation on; this base class ignores the animate flag.
        setActiveTab(isActive, true)
    }

    // Set the tab to the specified state.
    open fun setActiveTab(isActive: Boolean, animate: Boolean) {
        tabActive = isActive
        // The view's selected state mirrors tabActive, so the overridden setSelected also selects
        // the title and, in subclasses, the count.
        isSelected = isActive
    }

    /**
     * Runs after the constructor call, so a subclass override of layout is used for inflation; the
     * override must not read subclass fields, which are not yet set.
     */
    init {
        // Inflate the view.
        LayoutInflater.from(context).inflate(layout, this, true)

        // Make sure the view gets drawn.
        setWillNotDraw(false)

        titleView = findViewById(R.id.tab_item_text)

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableAttributes.attrIdsTriple).also { a ->
                setTitle(a.getString(TITLE_TEXT))

                // White doubles as the "not set" marker, so an explicit white text color in XML is
                // never applied here.
                val tabTextColor = a.getColor(TITLE_TEXT_COLOR, Color.WHITE)
                if (tabTextColor != Color.WHITE)
                    titleView.setTextColor(tabTextColor)

                // A color state list, when present, overrides the single color read just before
                // it, since it is applied second.
                val tabTextColorState = a.getColorStateList(TITLE_TEXT_COLOR_STATE)
                if (tabTextColorState != null)
                    titleView.setTextColor(tabTextColorState)

                // Skipped in the layout editor, where typeface loading may not work.
                if (!isInEditMode && a.hasValue(TITLE_TEXT_FONT)) {
                    val fontWeightIndex = a.getInt(TITLE_TEXT_FONT, 0)
                    // The attribute holds an index into the enum order; an index outside that
                    // range throws.
                    val fontWeight = FontWeight.values()[fontWeightIndex]
                    val distinctTypeFace = FontWeight.resolveTypeface(fontWeight, context)
                    titleView.typeface = distinctTypeFace
                }

                // The typed array must be recycled once all attributes have been read.
                a.recycle()
            }
        }
    }

    // Sets the title of the tab item view.
    fun setTitle(text: String?) {
        titleView.setText(text)
    }

    // Sets the title of the tab item view.
    fun setTitle(titleRes: Int) {
        titleView.setText(titleRes)
    }

    // Sets the text color(s) for the title text.
    fun setTabTextColor(color: ColorStateList?) {
        this.titleView.setTextColor(color)
    }

    // Sets the font style for the title text.
    fun setTitleFont(font: FontWeight) {
        this.titleView.typeface = FontWeight.resolveTypeface(font, context)
    }

    // Enables or disables both the title text and the view itself.
    override fun setEnabled(enabled: Boolean) {
        this.titleView.isEnabled = enabled
        super.setEnabled(enabled)
    }

    // Selects or deselects both the view itself and the title text.
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        this.titleView.isSelected = selected
    }

    // Restore previously saved state.
    final override fun onRestoreInstanceState(state: Parcelable?) {
        var superState = state
        if (state is Bundle) {
            tabActive = state.getBoolean(STATE_TAB_ACTIVE)

            // Restore the child views' state.
            state.getSparseParcelableArray<Parcelable>(STATE_CHILD_STATE)?.let { savedState ->
                ChildStateHelper.restoreChildHierarchyState(this, savedState)
            }

            // The super state is unwrapped from the bundle; a non-bundle state is passed to super
            // unchanged.
            superState = state.getParcelable(STATE_SUPER_STATE)
        }
        // Restored selection drives the selected state; the title's enabled state follows the
        // view's own enabled state.
        setSelected(tabActive)
        titleView.isEnabled = isEnabled
        super.onRestoreInstanceState(superState)
    }

    // Return a Parcelable that contains the current view hierarchy's saved state.
    final override fun onSaveInstanceState(): Parcelable =
        Bundle().apply {
            // Keys match those read in onRestoreInstanceState; renaming one loses restored state.
            putParcelable(STATE_SUPER_STATE, super.onSaveInstanceState())
            putBoolean(STATE_TAB_ACTIVE, tabActive)

            // Save the child views' state.
            putSparseParcelableArray(STATE_CHILD_STATE, ChildStateHelper.saveChildHierarchyState(this@TabItemView))
        }

    /**
     * Indices into the attribute array; the text color and its state list share index 2.
     */
    companion object {
        // The text which is displayed on the tab.
        private const val TITLE_TEXT = 1

        // The text color for the tab.
        private const val TITLE_TEXT_COLOR = 2

        // The text color state for the tab.
        private const val TITLE_TEXT_COLOR_STATE = 2

        // The text font for the tab.
        private const val TITLE_TEXT_FONT = 0

        private const val STATE_SUPER_STATE = "SUPER_STATE"

        private const val STATE_TAB_ACTIVE = "TAB_ACTIVE"

        private const val STATE_CHILD_STATE = "CHILD_STATE"
    }
}
