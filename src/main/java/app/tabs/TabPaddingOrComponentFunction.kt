/*
 * Two one-argument actions behind one function type, chosen by kind. Kind 0 sets an Int as the
 * bottom padding of the TabActivity's navigation bar and returns Unit. Any other kind turns a
 * ResolveInfo into a ComponentName in this app's package.
 */
package app.tabs

import android.content.ComponentName
import android.content.Context
import android.content.pm.ResolveInfo
import kotlin.Unit
import nl.ah.appie.app.tabs.TabActivity

class TabPaddingOrComponentFunction(private val context: Context, private val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            val padding = value as Int
            val view = (context as TabActivity).binding.bottomNavigationView
            // Left, top and right keep their current values, so only the bottom padding changes.
            view.setPadding(
                /* left = */ view.paddingLeft,
                /* top = */ view.paddingTop,
                /* right = */ view.paddingRight,
                /* bottom = */ padding,
            )
            Unit
        }
        else -> {
            val info = value as ResolveInfo
            ComponentName(context.packageName, info.activityInfo.name)
        }
    }
}
