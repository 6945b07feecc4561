package contexts

import android.content.Context
import android.view.ContextThemeWrapper

/**
 * Gives the product page's views the page's themed context, from which the adapter delegates
 * build their views.
 */
interface ContextSource {
    val themedContext: ContextThemeWrapper

    val context: Context
        get() = themedContext
}
