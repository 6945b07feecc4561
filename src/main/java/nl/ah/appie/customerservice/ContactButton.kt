/*
 * A clickable frame that inflates a horizontal contact layout, looks up its icon, title and
 * subtitle views and holds them in a binding. When XML attributes are given, they fill the icon,
 * title and subtitle (with its colour) during construction. The public setters change the same
 * views later through the binding.
 */
package nl.ah.appie.customerservice

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import com.eldevex.albertheijn.R
import d00.ContactButtonStyleable
import gh0.ViewLookup
import ix.ContactButtonBinding

class ContactButton : FrameLayout {
    val binding: ContactButtonBinding

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes, 0) {
        // Inflate
        val layout: View =
            LayoutInflater.from(context).inflate(R.layout.contact_button_horizontal, this, false)
        // The layout is inflated without attaching, so the returned view is the layout root
        // itself, and it is then added as this frame's child.
        addView(layout)
        // Bind
        val icon: ImageView = ViewLookup.findChild(layout, R.id.icon) as ImageView?
            ?: missingView(layout, R.id.icon)
        val subtitle: TextView = ViewLookup.findChild(layout, R.id.subtitle) as TextView?
            ?: missingView(layout, R.id.subtitle)
        val title: TextView = ViewLookup.findChild(layout, R.id.title) as TextView?
            ?: missingView(layout, R.id.title)
        // The cast throws ClassCastException if the layout root is not a CardView.
        binding = ContactButtonBinding(layout as CardView, icon, subtitle, title, 1)

        // Read attributes
        if (attributes != null) {
            val ta: TypedArray = context.getTheme().obtainStyledAttributes(
                attributes,
                ContactButtonStyleable.attrs, 0, 0
            )
            // All values are copied out before recycle, because a TypedArray must not be read
            // after it is recycled.
            val iconDrawable = ta.getDrawable(0)
            val titleText = ta.getString(3)
            val subtitleText = ta.getString(1)
            // Black is used when the colour attribute is not set.
            val color = ta.getColor(2, Color.BLACK)
            ta.recycle()
            // Apply parameters
            icon.setImageDrawable(iconDrawable)
            title.setText(titleText)
            // This goes through setSubtitle, so a missing subtitle attribute hides the subtitle
            // view.
            this.setSubtitle(subtitleText, color)
        }
        this.setClickable(true)
    }

    /**
     * A null text keeps the previous text but still hides the view, and an empty text is set and
     * hidden. The colour is applied in every case.
     */
    fun setSubtitle(text: String?, @ColorInt color: Int) {
        if (text != null) {
            binding.subtitle.setText(text)
        }
        setSubtitleColor(color)
        binding.subtitle.setVisibility(if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE)
    }

    fun setIconResource(@DrawableRes icon: Int) {
        (binding.icon as ImageView).setImageResource(icon)
    }

    fun setTitleText(text: String) {
        binding.title.setText(text)
    }

    private fun setSubtitleColor(@ColorInt color: Int) {
        binding.subtitle.setTextColor(color)
    }
}

/**
 * Returns Nothing, so callers can use it on the right of an elvis operator; the message includes
 * the resource name of the missing ID.
 */
private fun missingView(view: View, viewId: Int): Nothing {
    val name: String = view.getResources().getResourceName(viewId)
    throw NullPointerException("Missing required view with ID: $name")
}
