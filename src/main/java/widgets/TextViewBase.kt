package widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The base of the app's text views (`SnugFitTextView`): AppCompat's text view, built with its style attribute. */
open class TextViewBase(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : AppCompatTextView(context, attrs, defStyleAttr)
