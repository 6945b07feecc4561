/*
 * Inflates a layout into this centred LinearLayout, binds its required image child, and lets
 * setLarge switch that image between two drawables.
 */
package nl.ah.appie.framework.ui.quantity

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding.ImageItemBinding
import views.ViewLookup

class PlusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val binding: ImageItemBinding

    init {
        LayoutInflater.from(context).inflate(2131558740, this)
        // If the image child is absent, this throws with the resource name rather than binding a
        // null view.
        val imageView = ViewLookup.findChildViewById<ImageView>(this, 2131362966)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362966))
        binding = ImageItemBinding(this, imageView)

        gravity = Gravity.CENTER

        resources.getDimensionPixelSize(2131166565)
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, Resources.getSystem().displayMetrics)
    }

    fun setLarge(isLarge: Boolean) {
        // True selects the first drawable resource, and false selects the second.
        binding.imageView.setImageResource(if (isLarge) 2131232245 else 2131232241)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
