/*
 * Builds a vertical breakdown of titled sections, subsections and key/value lines, followed by a
 * totals row, all in code. Each assignment to viewData clears every child and rebuilds from the
 * new data; a null value hides the view. Four text appearances are read once from XML attributes
 * in init, each with a fallback style. Vertical gaps are empty fixed-height views added through
 * addSpacing, and each section closes with a thin divider.
 */
package nl.ah.appie.myorders.corrections

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import contextcompat.ContextCompatHelper
import textcompat.TextViewCompatHelper
import viewutils.applyPadding

class SubSectionsView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    private val inflater by lazy { LayoutInflater.from(context) }

    @StyleRes
    val grayStyle: Int

    @StyleRes
    val boldStyle: Int

    @StyleRes
    val regularStyle: Int

    @StyleRes
    val valueStyle: Int

    init {
        orientation = VERTICAL

        // Reads the four text styles from the view's styleable attributes by index, each falling
        // back to a built-in style when unset.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SubSectionsView)
        grayStyle = array.getResourceId(
            3,
            R.style.TextAppearance_Blueberry_Gray,
        )
        boldStyle = array.getResourceId(
            2,
            R.style.TextAppearance_Blueberry_Bold,
        )
        regularStyle = array.getResourceId(
            0,
            R.style.TextAppearance_Blueberry,
        )
        // The value style falls back to the same bold appearance as the subsection titles.
        valueStyle = array.getResourceId(
            1,
            R.style.TextAppearance_Blueberry_Bold,
        )
        // The TypedArray must be recycled once all values are read.
        array.recycle()
    }

    var viewData: SectionsViewData? = null
        set(viewData) {
            // Every assignment, null included, first drops all children, so new data replaces the
            // old rather than being appended.
            removeAllViews()

            if (viewData == null) {
                isVisible = false
                // The field is still stored, so the getter returns null afterwards.
                field = viewData
                return
            }

            // Example: one section holding one subsection of two lines adds ten children: title,
            // spacing, subtitle, spacing, line, spacing, line, spacing, spacing, divider.
            viewData.sections.forEach { section ->
                addView(
                    TextView(context).apply {
                        text = section.title
                        TextViewCompatHelper.setTextAppearance(this, grayStyle)
                    },
                )

                addSpacing(R.dimen.spacing_1_5x)

                section.subsections.forEach { subsection ->
                    addView(
                        TextView(context).apply {
                            text = subsection.title
                            TextViewCompatHelper.setTextAppearance(this, boldStyle)
                        },
                    )

                    addSpacing(R.dimen.spacing_0_5x)

                    subsection.lines.forEach { line ->
                        val lineView = inflater.inflate(R.layout.subsections_view_line, this, false)
                        // A layout missing either ID throws NullPointerException naming that
                        // resource.
                        val keyView = lineView.findViewById<TextView>(R.id.subsections_view_line_key)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ".plus(lineView.resources.getResourceName(R.id.subsections_view_line_key)),
                            )
                        val valueView = lineView.findViewById<TextView>(R.id.subsections_view_line_value)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ".plus(lineView.resources.getResourceName(R.id.subsections_view_line_value)),
                            )

                        keyView.run {
                            text = when (line.accent != null) {
                                // The accent follows a non-breaking space, so the text is not
                                // split at that point; the color span runs from the key's end to
                                // the text's end. Example: key "Milk" with accent "2x" gives a
                                // 7-character text colored from index 4 to 7.
                                true -> SpannableString("${line.key}\u00A0${line.accent}").apply {
                                    setSpan(
                                        ForegroundColorSpan(
                                            ContextCompatHelper.getColor(context, R.color.blueberry_accent_neutral),
                                        ),
                                        line.key.length,
                                        length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                                    )
                                }

                                else -> line.key
                            }
                            TextViewCompatHelper.setTextAppearance(this, regularStyle)
                        }

                        valueView.run {
                            text = line.value
                            TextViewCompatHelper.setTextAppearance(this, valueStyle)
                        }

                        addView(lineView)

                        addSpacing(R.dimen.spacing_1x)
                    }

                    addSpacing(R.dimen.spacing_1x)
                }

                addView(
                    View(context).apply {
                        // Each section ends with a full-width divider of spacing_0_125x height in
                        // the inactive accent color.
                        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.spacing_0_125x))
                        setBackgroundColor(ContextCompatHelper.getColor(context, R.color.blueberry_accent_neutral_inactive))
                        applyPadding(top = 0, bottom = R.dimen.spacing_2x)
                    },
                )
            }

            // The totals row is always added last, after every section, even when sections is
            // empty.
            val totalView = inflater.inflate(R.layout.subsections_view_total, this, false)
            val descriptionView = totalView.findViewById<TextView>(R.id.subsections_view_total_description)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(totalView.resources.getResourceName(R.id.subsections_view_total_description)),
                )
            val totalTextView = totalView.findViewById<TextView>(R.id.subsections_view_total_text)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(totalView.resources.getResourceName(R.id.subsections_view_total_text)),
                )
            val totalValueView = totalView.findViewById<TextView>(R.id.subsections_view_total_value)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(totalView.resources.getResourceName(R.id.subsections_view_total_value)),
                )

            totalTextView.run {
                text = viewData.totalText
                TextViewCompatHelper.setTextAppearance(this, boldStyle)
            }

            totalValueView.run {
                text = viewData.totalValue
                TextViewCompatHelper.setTextAppearance(this, valueStyle)
            }

            descriptionView.text = viewData.totalDescription

            addView(totalView)

            // The field is updated only after every child is built.
            field = viewData
        }

    /**
     * Sections render in list order; the three total strings fill the closing row.
     */
    data class SectionsViewData(
        val sections: List<Section>,
        val totalText: String,
        val totalValue: String,
        val totalDescription: String,
    )

    data class Section(
        val title: String,
        val subsections: List<Subsection>,
    )

    data class Subsection(
        val title: String,
        val lines: List<Line>,
    )

    /**
     * A null accent leaves the key as plain text with no span.
     */
    data class Line(
        val key: String,
        val value: String,
        val accent: String?,
    )

    /**
     * Adds an empty full-width view whose height is the given dimension in pixels; every vertical
     * gap in this view is built this way.
     */
    fun addSpacing(@DimenRes dimen: Int) {
        val spacing = View(context).apply {
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(dimen))
        }

        addView(spacing)
    }
}
