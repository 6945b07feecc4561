/*
 * Lays out one inflated child and copies an optional end drawable and text from its XML attributes
 * onto that child's text view.
 */
package nl.ah.appie.brisavio.view

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.brisavio.databinding.RelativeLayoutBinding
import logging.Logger2

/**
 * Inflates the layout as its only child, then applies the drawable at index 0 and the text at
 * index 1 of R.styleable.SwitcherView.
 */
class SwitcherView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching, so the root can be added as this layout's child and handed
        // to the binding.
        val view = inflater.inflate(R.layout.relative_layout, this, false).also {
            addView(it)
        }
        val binding = RelativeLayoutBinding.bind(view)
        context.obtainStyledAttributes(attrs, R.styleable.SwitcherView).run {
            try {
                // A zero id means the attribute is absent and nothing is set; an id that cannot be
                // resolved is logged instead of failing inflation.
                getResourceId(R.styleable.SwitcherView_android_drawableEnd, 0)
                    .takeIf { it != 0 }
                    ?.let { id -> binding.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0) }
            } catch (e: Resources.NotFoundException) {
                Logger2.broadcaster.errorWithMessage(e, "Drawable resource for SwitcherView undefined")
            }
            getText(R.styleable.SwitcherView_android_text).apply {
                this?.let { binding.textView.text = it }
            }
            // Recycled only after both attributes have been read.
            recycle()
        }
    }
}
