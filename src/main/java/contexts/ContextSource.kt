package contexts

import android.content.Context
import android.view.ContextThemeWrapper

/**
 * Gives the product page's views the page's themed context, from which the adapter delegates
 * build their views.
 */
interface ContextSource {
    val themedContext: ContextThemeWrapper

    // Its own JVM name: under getContext() a fragment's context would be this themed one, which asks the fragment's.
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("getSourceContext")
    val context: Context
        get() = themedContext
}
