package mylist

import android.content.Context
import android.graphics.drawable.Icon
import com.eldevex.albertheijn.R

/**
 * The icon of the my-list app shortcut.
 */
object MyListIcon {
    fun create(context: Context): Icon = Icon.createWithResource(context, R.drawable.ic_shortcut_my_list)
}
