/*
 * A SnugFitTextView whose context is wrapped with the Widget_Appie_SmallLandaRoView_Generic style,
 * so its attributes resolve against that style.
 */
package nl.ah.appie.util.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import com.eldevex.albertheijn.R

class ShieldTextView(
    context: Context,
    attrs: AttributeSet?
) : SnugFitTextView(
    ContextThemeWrapper(
        context,
        R.style.Widget_Appie_SmallLandaRoView_Generic
    ), attrs, 0
)
