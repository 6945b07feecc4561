package app.ui.components

import android.text.style.URLSpan
import java.util.function.Function

/**
 * Makes the span Linkify sets on each link it finds: a plain [URLSpan] over the link's url.
 */
class UrlSpanMapper : Function<String, URLSpan> {
    override fun apply(url: String): URLSpan = URLSpan(url)
}
