package recipes

import android.content.Context
import android.graphics.drawable.Icon
import com.eldevex.albertheijn.R

/**
 * The icon of the recipes app shortcut.
 */
object RecipesIcon {
    fun create(context: Context): Icon = Icon.createWithResource(context, R.drawable.ic_shortcut_recipes)
}
