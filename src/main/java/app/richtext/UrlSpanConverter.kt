package app.richtext

import android.content.Context
import android.content.res.ColorStateList
import android.text.style.URLSpan
import android.view.View

/**
 * Replaces a URLSpan with a ColoredClickableSpan that keeps the same url, uses the given colors
 * and sends clicks to the listener.
 */
class UrlSpanConverter(
    val context: Context,
    val colorStateList: ColorStateList,
    val listener: (view: View, item: ColoredClickableSpan) -> Unit
) :
    (URLSpan) -> ColoredClickableSpan {
    override fun invoke(it: URLSpan): ColoredClickableSpan {
        return ColoredClickableSpan(
            context = context,
            colorStateList = colorStateList,
            onClick = listener,
        ).also { span -> span.url = it.url }
    }

}
