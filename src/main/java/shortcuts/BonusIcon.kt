package shortcuts

import android.content.Context
import android.graphics.drawable.Icon
import com.eldevex.albertheijn.R

/**
 * The icon of the bonus app shortcut.
 */
object BonusIcon {
    fun create(context: Context): Icon = Icon.createWithResource(context, R.drawable.ic_shortcut_bonus)
}
