/*
 * Shows a row of small property icons. addIcons lowercases each property name, drops hidden ones,
 * maps the rest to drawables through the keyword table, keeps at most maxIcons, then replaces all
 * child views with square ImageViews. In the layout editor, the constructor sends a
 * comma-separated preview list through the same path.
 */
package nl.ah.appie.component.properties

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.eldevex.albertheijn.R
import java.util.Locale
import rt.ViewDimensions
import styleable.Styleables

class PropertyIconsView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Cap applied after filtering and mapping; it defaults to 2 when the attribute is absent.
     */
    var maxIcons: Int

    init {
        // Attribute 0 limits the number of icons, attribute 1 holds a comma separated preview list
        val ta = getContext().obtainStyledAttributes(attrs, Styleables.PropertyIconsView, 0, 0)
        maxIcons = ta.getInt(0, 2)

        // Preview icons appear only in edit mode, at 50 px, and rely on maxIcons already being
        // read.
        if (isInEditMode) {
            ta.getString(1)?.also {
                addIcons(it.split(","), 50)
            }
        }

        ta.recycle()
    }

    fun addIcons(propertyIcons: List<String>, sizePx: Int, vararg hiddenProperties: String) {

        val icons = propertyIcons
            .mapNotNull { property ->
                val keyword = property.lowercase(Locale.getDefault())
                // Hidden names are compared with the lowercased keyword, so they match only when
                // given in lowercase.
                if (!hiddenProperties.contains(keyword)) {
                    // Unknown keywords become null and are dropped, so they use none of the cap:
                    // with a cap of 2, "Bio,foo,Vegan,lokaal" shows bio and vegan.
                    propertyIconsByKeyword[keyword]
                } else {
                    null
                }
            }.take(maxIcons)

        // Each call replaces earlier icons instead of appending.
        removeAllViews()

        icons.forEach { drawableId ->
            val icon = ImageView(context).also {
                it.setImageResource(drawableId)
            }
            addView(
                icon,
                LayoutParams(sizePx, sizePx).also {
                    it.setMarginEnd(ViewDimensions.getDimensionPixels(this, R.dimen.spacing_0_5x))
                }
            )
        }
    }

    companion object {
        /**
         * Keys are lowercase, and some drawables serve two keywords.
         */
        val propertyIconsByKeyword = hashMapOf(
            "xl-winkel" to R.drawable.property_icon_xl,
            "diepvries" to R.drawable.property_icon_diepvries,
            "bio" to R.drawable.property_icon_bio,
            "biologisch" to R.drawable.property_icon_bio,
            "lokaal" to R.drawable.property_icon_local,
            "goedkoopje" to R.drawable.property_icon_prijsfavoriet,
            "prijswinnaar" to R.drawable.property_icon_prijswinnaar,
            "vega" to R.drawable.property_icon_vegetarian,
            "vegan" to R.drawable.property_icon_vegan,
            "verbluffend" to R.drawable.property_icon_prijsfavoriet,
            "voetbalpassie" to R.drawable.property_icon_voetbalpassie,
            "voordeelpakken" to R.drawable.property_icon_voordeelpakken
        )
    }
}
