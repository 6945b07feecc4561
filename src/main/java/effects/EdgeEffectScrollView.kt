/*
 * A scroll view whose overscroll edge takes a factory's header colour.
 */
package effects

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ScrollView

class EdgeEffectScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ScrollView(context, attrs) {

    fun setEdgeEffectFactory(factory: EdgeEffectFactory) {
        // Without colours, the current edge effect stays.
        val color = factory.edgeEffectColors?.headerColor ?: return
        // The colour setter exists only from API 29, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setEdgeEffectColor(color)
        }
    }
}
