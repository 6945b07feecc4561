/*
 * Builds a vertical pair of labels. The init block inflates two_line_text_view into this
 * LinearLayout, finds both required TextViews and wraps them in a binding. It then styles each
 * label from TwoLineTextView attributes, with TwoLineTextViewStyle as the default style, and sets
 * the text last. The topText and bottomText setters write through the binding, so the binding must
 * exist before either setter runs; init keeps that order.
 */
package nl.ah.appie.composed.pdp.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import com.eldevex.albertheijn.R
import pdpbinding.TwoLineTextViewBinding
import typeface.setBrandTypeface

/**
 * TwoLineTextView implements a view with two text labels, one on top of the other.
 */
class TwoLineTextView(context: Context, attrs: AttributeSet?) :
        LinearLayout(context, attrs, 0, R.style.TwoLineTextViewStyle) {

    /**
     * The = null initializer stores the backing field without calling the setter, so nothing
     * touches binding before init assigns it.
     */
    var topText: CharSequence? = null
        set(charSequence) {
            field = charSequence
            (binding.topText as TextView).text = charSequence
        }

    var bottomText: CharSequence? = null
        set(value) {
            field = value
            (binding.bottomText as TextView).text = value
        }

    internal val binding: TwoLineTextViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.two_line_text_view, this)

        val bottomText = ViewBindings.findChildViewById<View>(this, R.id.bottom_text) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.bottom_text))
        val topText = ViewBindings.findChildViewById<View>(this, R.id.top_text) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.top_text))

        binding = TwoLineTextViewBinding(this, topText, bottomText)
        orientation = VERTICAL

        // Each getXOrThrow read below throws if the attribute has no value in the XML, the theme
        // or TwoLineTextViewStyle, so every one of them must be defined somewhere.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwoLineTextView, 0, R.style.TwoLineTextViewStyle)
        // The appearance goes first so the explicit color and size set next override what it
        // supplies.
        TextViewCompat.setTextAppearance(topText, typedArray.getResourceIdOrThrow(R.styleable.TwoLineTextView_topTextAppearance))
        topText.setTextColor(typedArray.getColorOrThrow(R.styleable.TwoLineTextView_topTextColor))
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled twice.
        topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionOrThrow(R.styleable.TwoLineTextView_topTextSize))
        // Only the bottom padding is replaced; the float is truncated, so 12.7px becomes 12.
        topText.setPadding(
                topText.paddingLeft,
                topText.paddingTop,
                topText.paddingRight,
                typedArray.getDimensionOrThrow(R.styleable.TwoLineTextView_topTextPaddingBottom).toInt()
        )
        topText.setBrandTypeface()
        topText.movementMethod = LinkMovementMethod.getInstance()

        TextViewCompat.setTextAppearance(bottomText, typedArray.getResourceIdOrThrow(R.styleable.TwoLineTextView_bottomTextAppearance))
        bottomText.setTextColor(typedArray.getColorOrThrow(R.styleable.TwoLineTextView_bottomTextColor))
        bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionOrThrow(R.styleable.TwoLineTextView_bottomTextSize))
        bottomText.setPadding(
                bottomText.paddingLeft,
                bottomText.paddingTop,
                bottomText.paddingRight,
                typedArray.getDimensionOrThrow(R.styleable.TwoLineTextView_bottomTextPaddingBottom).toInt()
        )
        bottomText.setBrandTypeface()
        bottomText.movementMethod = LinkMovementMethod.getInstance()

        // The locals found above shadow these properties, so this. is needed to go through the
        // setters; a missing attribute gives null and an empty label.
        this.topText = typedArray.getText(R.styleable.TwoLineTextView_topText)
        this.bottomText = typedArray.getText(R.styleable.TwoLineTextView_bottomText)

        // Recycled only after the last attribute read; the array must not be read after this.
        typedArray.recycle()
    }
}
