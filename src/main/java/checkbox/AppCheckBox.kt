package checkbox

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * The app's check box view: what MaterialTextViewAppCompatViewInflater inflates for every CheckBox.
 */
open class AppCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCheckBox(context, attrs)
