package html

import android.content.Context
import login.CustomTabsConfig as UrlOpener

/** This simple HTML as text, its links opening through [urlOpener]. */
fun String.htmlized(urlOpener: UrlOpener, context: Context): CharSequence = HtmlTextBuilder.build(this, urlOpener, context)
